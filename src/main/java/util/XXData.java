package util;

/**
 * Values the game asks for by command. Nothing here fills the OAID: no advertising-id service
 * answers in this build, so it stays "".
 */
public class XXData {
    public static String OAID = "";
}
