// Stand-in for the oscP5 library, on JavaOSC.
package oscP5;

import com.illposed.osc.messageselector.JavaRegexAddressMessageSelector;
import com.illposed.osc.transport.OSCPortIn;

/**
 * Passes each OSC message arriving on the port to the parent's oscEvent.
 */
public class OscP5 {

    public OscP5(Object parent, int port) {
        try {
            OSCPortIn in = new OSCPortIn(port);
            in.getDispatcher().addListener(new JavaRegexAddressMessageSelector(".*"), event -> {
                try {
                    parent.getClass().getMethod("oscEvent", OscMessage.class).invoke(parent, new OscMessage(event.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            in.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
