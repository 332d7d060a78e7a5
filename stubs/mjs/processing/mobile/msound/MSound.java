// Stand-in for the MSound library's class mjs.processing.mobile.msound.MSound: an MMAPI Player for
// a MIDI resource. MMAPI's checked exceptions come out as RuntimeException.
package mjs.processing.mobile.msound;

import javax.microedition.media.*;
import javax.microedition.media.control.VolumeControl;

public class MSound {
    String name;
    Player player;
    int volume=-1;

    MSound(String name) {
        this.name=name;
        getPlayer();
    }

    // A MIDI Player is closed once it has played to its end, so a new one takes its place.
    public Player getPlayer() {
        if (player==null || player.getState()==Player.CLOSED) {
            try {
                player=Manager.createPlayer(getClass().getResourceAsStream(name),"audio/midi");
                player.realize();
            }
            catch (Exception e) {
                throw new RuntimeException(name+": "+e);
            }
            if (volume>=0) {
                volume(volume);
            }
        }
        return player;
    }

    // Each play sounds the note from its start.
    public void play() {
        try {
            getPlayer().setMediaTime(0);
            player.start();
        }
        catch (MediaException e) {
            throw new RuntimeException(name+": "+e);
        }
    }

    public void stop() {
        try {
            player.stop();
        }
        catch (MediaException e) {
            throw new RuntimeException(name+": "+e);
        }
    }

    // level is 0-100.
    public void volume(int level) {
        volume=level;
        ((VolumeControl)getPlayer().getControl("VolumeControl")).setLevel(level);
    }
}
