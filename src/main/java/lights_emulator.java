/*
 * Shows 24 lights as a grid of 100-pixel boxes, four across and six down, colored by OSC messages
 * received on port 11661. oscEvent stores each color by light index, and draw reads them every
 * frame through actualorder. Keys t and d toggle overlays of box numbers and light indices.
 */
import oscP5.OscMessage;
import oscP5.OscP5;

import processing.core.PApplet;
import processing.core.PFont;

public class lights_emulator extends PApplet {

OscP5 oscP5;

public void setup() {
    size(400, 600);
    frameRate(60);
    font = loadFont("AmericanTypewriter-48.vlw");
    textFont(font, 48);
    
    oscP5 = new OscP5(this, 11661);
    
    usage();
}

int numboxes = 24;
int[] colors = new int[numboxes];
PFont font;
boolean displayText = true;
boolean debugText = false;

// maps each on-screen box position to the light index it shows
int[] actualorder = {
        23, 22, 21, 20, 
        19, 16, 17, 18,
        15, 14, 13, 12, 
        11, 10, 9, 8,
        3, 2, 5, 4,
        6, 0, 1, 7
};
    

public void usage() {
    println("lights_emulator: \n\t t - toggle text\n\t d - debug text");
}


public void draw() {
    background(0);
    float boxSize = 100;
    
    for (int i = 0; i < numboxes; i++) {
        
        int col = actualorder[i];
        int x = i % 4;
        // Box i sits at column i%4 and row i/4; for example, i=5 is column 1, row 1, showing light
        // 16.
        int y = i / 4;
        
        fill(colors[col]);
        rect(x * boxSize, y * boxSize, boxSize, boxSize);
        
        fill(255, 140);
        if (displayText) {
            textFont(font, 48);
            textAlign(CENTER, CENTER);
            text(i + "", x*boxSize + boxSize/2, y*boxSize + boxSize/2);
        }
        
        if (debugText) {
            textFont(font, 20);
            textAlign(RIGHT, BOTTOM);
            text(col + "", (x+1)*boxSize-3, (y+1)*boxSize-3);
        }
    }    
}

    
public void keyPressed() {
    if (key == 't') displayText = !displayText;
    else if (key == 'd') debugText = !debugText;
}



public void oscEvent(OscMessage message) {
  try {
    print("### received an osc message.");
    print(" addrpattern: "+message.addrPattern());
    println(" typetag: "+message.typetag());
    int s = message.arguments().length;
    // Each light takes an r,g,b triplet, so 10 arguments set lights 0–2 and ignore the tenth; more
    // than 72 are cut off at 24 lights.
    for (int i = 0; i < min(s/3, numboxes); i++) {
        // The arguments are coming through as floats! Ugh.
        int r = PApplet.parseInt(message.get(i*3+0).floatValue() / 4);
        int gr = PApplet.parseInt(message.get(i*3+1).floatValue() / 4);
        int b = PApplet.parseInt(message.get(i*3+2).floatValue() / 4);
        
        colors[i] = color(r, gr, b);
    }
  } catch (Exception e) {
      e.printStackTrace();
  }
}

public static void main(String args[]) {
    PApplet.main(new String[] { "--bgcolor=#FFFFFF", "lights_emulator" });
}
}
