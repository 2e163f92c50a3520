package app.ui.adapter;

import app.sdk.core.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileTypeUtil {
    public static class FileTypeEntry {
        public int code;
        public FileTypeEntry(int typeCode, String name){
            code=typeCode;
        }
    }
    public static HashMap<String,FileTypeEntry> entries=new HashMap<String, FileTypeEntry>();
    public static HashMap<String, Integer> codes=new HashMap<String, Integer>();
    static {
        StringDecoder.decode("");
        register(StringDecoder.decode(""),1,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 2,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 3,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 4,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 5,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 6,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 7,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 12, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 13, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 21, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 22, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 23,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 25, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 31,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 31,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 32,StringDecoder.decode(""));
        register(StringDecoder.decode(""), 33, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 34, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 35, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 41, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 42, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 43, StringDecoder.decode(""));
        StringBuilder s=new StringBuilder();
        for(String key:entries.keySet()){
            if (s.length()>0)
                s.append(',');
            s.append(key);
        }
        s.toString();
    }

    public static boolean isMediaType(String path){
        FileTypeEntry entry=findEntry(path);
        return entry!=null&&entry.code>=31&&entry.code<=35;
    }

    public static boolean isDocumentType(String path){
        FileTypeEntry entry=findEntry(path);
        return entry!=null&&entry.code>=21&&entry.code<=25;
    }

    public static FileTypeEntry findEntry(String path) {
        int index=path.lastIndexOf(StringDecoder.decode(""));
        if (index<0)
            return null;
        String ext=path.substring(index+1).toUpperCase();
        return entries.get(ext);
    }

    public static void register(String ext,int code,String value)
    {
        entries.put(ext,new FileTypeEntry(code,value));
        codes.put(value,new Integer(code));
    }

    /** Whether the file at path is a JPEG image: its first bytes are FF D8 FF. */
    public static boolean isJpeg(String path) {
        byte[] head = readHead(path);
        return head != null && isJpeg(head);
    }

    /** Whether the file at path is an image to send as it is: a readable file that is no JPEG. */
    public static boolean isRawImage(String path) {
        byte[] head = readHead(path);
        return head != null && !isJpeg(head);
    }

    private static boolean isJpeg(byte[] head) {
        return (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF;
    }

    /** The file's first three bytes, or null where there are none to read. */
    private static byte[] readHead(String path) {
        if (path == null)
            return null;
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(path)) {
            return in.read(head) == head.length ? head : null;
        } catch (IOException e) {
            return null;
        }
    }
}
