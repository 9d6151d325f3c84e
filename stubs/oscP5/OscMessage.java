// Stand-in for oscP5's OscMessage, wrapping JavaOSC's.
package oscP5;

import com.illposed.osc.OSCMessage;

public class OscMessage {

    private final OSCMessage message;

    OscMessage(OSCMessage message) {
        this.message = message;
    }

    public String addrPattern() {
        return message.getAddress();
    }

    public String typetag() {
        return message.getInfo().getArgumentTypeTags().toString();
    }

    public Object[] arguments() {
        return message.getArguments().toArray();
    }

    public Float get(int index) {
        // This stub casts to Float, unlike oscP5, which returns an OscArgument.
        return (Float) message.getArguments().get(index);
    }
}
