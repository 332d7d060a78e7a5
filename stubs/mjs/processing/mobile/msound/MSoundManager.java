// Stand-in for the MSound library's class mjs.processing.mobile.msound.MSoundManager.
package mjs.processing.mobile.msound;

public class MSoundManager {
    // An MSound for the MIDI resource /name; a failure comes out as a RuntimeException.
    public static MSound loadSound(String name) {
        return new MSound("/"+name);
    }
}
