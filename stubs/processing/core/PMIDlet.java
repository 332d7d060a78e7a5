// Stand-in for Mobile Processing's core class processing.core.PMIDlet, the sketch base class: a MIDlet
// that shows a Canvas, calls setup() once, paints the Canvas with draw() and hands it taps and keys.
package processing.core;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

/**
 * Stub of PMIDlet whose Canvas calls setup() once, paints with draw(), and passes taps and keys to
 * the sketch's handlers, repainting after each.
 */
public abstract class PMIDlet extends MIDlet {
    public int width, height, pointerX, pointerY;
    public Canvas canvas;
    Graphics g;
    PFont font;
    int fill=0xFFFFFF, stroke=0;

    public abstract void setup();
    public abstract void draw();
    public abstract void pointerPressed();
    public abstract void keyPressed();

    protected void startApp() {
        if (canvas!=null) {
            return;
        }
        canvas=new Canvas() {
            protected void paint(Graphics g) {
                PMIDlet.this.g=g;
                draw();
            }
            protected void pointerPressed(int x, int y) {
                pointerX=x;
                pointerY=y;
                PMIDlet.this.pointerPressed();
                repaint();
            }
            // keyCode is ignored, so this stub sets no key or keyCode fields, unlike Mobile
            // Processing's PMIDlet.
            protected void keyPressed(int keyCode) {
                PMIDlet.this.keyPressed();
                repaint();
            }
        };
        setup();
        Display.getDisplay(this).setCurrent(canvas);
    }
    protected void pauseApp() {
    }
    protected void destroyApp(boolean unconditional) {
    }

    public PFont loadFont() {
        return new PFont(Font.getDefaultFont());
    }
    public void textFont(PFont font) {
        this.font=font;
    }
    public PImage loadImage(String name) {
        try {
            return new PImage(Image.createImage("/"+name));
        }
        catch (java.io.IOException e) {
            throw new RuntimeException(name+": "+e.getMessage());
        }
    }

    public void background(int gray) {
        g.setColor(gray*0x010101);
        g.fillRect(0,0,width,height);
    }
    public void background(PImage img) {
        image(img,0,0);
    }
    public void fill(int gray) {
        fill(gray,gray,gray);
    }
    public void fill(int r, int g, int b) {
        fill=(r<<16)|(g<<8)|b;
    }
    public void noFill() {
        fill=-1;
    }
    public void stroke(int gray) {
        stroke=gray*0x010101;
    }
    public void rect(int x, int y, int w, int h) {
        if (fill>=0) {
            g.setColor(fill);
            g.fillRect(x,y,w,h);
        }
        g.setColor(stroke);
        g.drawRect(x,y,w,h);
    }
    // y is the baseline.
    public void text(String s, int x, int y) {
        g.setColor(fill);
        g.setFont(font.font);
        g.drawString(s,x,y,Graphics.LEFT|Graphics.BASELINE);
    }
    public int textWidth(String s) {
        return font.font.stringWidth(s);
    }
    public void image(PImage img, int x, int y) {
        g.drawImage(img.image,x,y,Graphics.LEFT|Graphics.TOP);
    }
    public String str(int i) {
        return String.valueOf(i);
    }
}
