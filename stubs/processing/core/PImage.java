// Stand-in for Mobile Processing's core class processing.core.PImage: an lcdui Image.
package processing.core;

import javax.microedition.lcdui.Image;

public class PImage {
    Image image;

    PImage(Image image) {
        this.image=image;
    }
}
