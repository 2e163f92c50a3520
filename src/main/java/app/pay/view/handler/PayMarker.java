/*
 * Declares no members, so implementing it adds no behaviour.
 */
package app.pay.view.handler;

public interface PayMarker {
}
