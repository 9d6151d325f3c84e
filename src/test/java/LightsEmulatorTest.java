/*
 * Runs one shared lights_emulator sketch for all tests, feeds it key presses and OSC messages, and
 * checks its colors array and window pixels. With looping stopped, press sets the key, calls
 * keyPressed and waits for a single redraw, and ink counts the pixels in a 30x30 square that
 * differ from the pixel at (105,105). Because the tests share the sketch, the toggle tests press
 * each toggle key an even number of times.
 */
import static org.junit.Assert.*;

import com.illposed.osc.OSCMessage;
import com.illposed.osc.transport.OSCPortOut;
import java.net.InetAddress;
import java.util.Arrays;
import org.junit.*;
import org.junit.rules.Timeout;
import processing.core.PApplet;

public class LightsEmulatorTest {

    /**
     * Bounds the busy-wait loops, which would otherwise spin forever if the sketch stopped
     * drawing.
     */
    @ClassRule public static Timeout timeout = Timeout.seconds(30);
    static lights_emulator sketch = new lights_emulator();

    @BeforeClass
    public static void start() throws Exception {
        PApplet.runSketch(new String[] { "--bgcolor=#FFFFFF", "lights_emulator" }, sketch);
        while (sketch.frameCount < 30) Thread.sleep(10);
        // After 30 frames, looping stops so that frames advance only through redraw in press.
        sketch.noLoop();
        Thread.sleep(100);
    }

    static void press(char key) throws Exception {
        sketch.key = key;
        sketch.keyPressed();
        // Saves the frame count so the loop waits until a new frame has actually been drawn.
        int count = sketch.frameCount;
        sketch.redraw();
        while (sketch.frameCount == count) Thread.sleep(10);
    }

    static int ink(int at) {
        int n = 0;
        for (int i = 0; i < 900; i++)
            if (sketch.get(100 + at + i % 30, 100 + at + i / 30) != sketch.get(105, 105)) n++;
        return n;
    }

    @Test
    public void startsWithBoxNumbers() {
        assertEquals("400x600", sketch.width + "x" + sketch.height);
        assertTrue(ink(35) > 0);
    }

    @Test
    public void oscColoursLights() throws Exception {
        OSCPortOut out = new OSCPortOut(InetAddress.getLoopbackAddress(), 11661);
        out.send(new OSCMessage("/", Arrays.asList(1023f, 0f, 0f, 0f, 1023f, 0f, 0f, 0f, 1023f, 9f)));
        Thread.sleep(300);
        press(' ');
        // Each 1023 is expected to become a full 0xFF channel, and the fourth light should stay 0.
        assertArrayEquals(new int[] { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0 }, Arrays.copyOf(sketch.colors, 4));
        assertEquals(0xFFFF0000, sketch.get(105, 505));
        // With a string in the fourth slot, the test expects only the first triple to apply and
        // lights 1 and 2 to keep their colors.
        out.send(new OSCMessage("/", Arrays.asList(0f, 0f, 1023f, "x", 0f, 0f, 0f, 0f, 0f)));
        Thread.sleep(300);
        assertArrayEquals(new int[] { 0xFF0000FF, 0xFF00FF00, 0xFF0000FF }, Arrays.copyOf(sketch.colors, 3));
    }

    @Test
    public void tTogglesBoxNumbers() throws Exception {
        press('t');
        assertEquals(0, ink(35));
        press('t');
        assertTrue(ink(35) > 0);
    }

    @Test
    public void dTogglesLightIndexAlsoWithNumbersHidden() throws Exception {
        press('t');
        press('d');
        press('x');
        assertTrue(ink(68) > 0);
        assertEquals(0, ink(35));
        press('d');
        assertEquals(0, ink(68));
        press('t');
    }
}
