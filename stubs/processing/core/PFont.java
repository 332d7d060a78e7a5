// Stand-in for Mobile Processing's core class processing.core.PFont: an lcdui Font.
package processing.core;

import javax.microedition.lcdui.Font;

public class PFont {
    Font font;

    PFont(Font font) {
        this.font=font;
    }
}
