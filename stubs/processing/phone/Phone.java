// Stand-in for Mobile Processing's phone library class processing.phone.Phone.
package processing.phone;

import processing.core.PMIDlet;

public class Phone {
    PMIDlet midlet;

    public Phone(PMIDlet midlet) {
        this.midlet=midlet;
    }

    // The sketch's width and height follow the full-screen Canvas.
    public void fullscreen() {
        midlet.canvas.setFullScreenMode(true);
        midlet.width=midlet.canvas.getWidth();
        midlet.height=midlet.canvas.getHeight();
    }
}
