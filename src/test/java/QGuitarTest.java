/*
 * Launches QGuitar headlessly in MicroEmulator and drives it with pointer and key presses,
 * checking the results by reading QGuitar's fields directly. These fields are button geometry and
 * focus, each string's fret (aktin) and the Player state of each string's sounds. Each event is
 * followed by handled(), so an assertion runs only after the event thread has dealt with that
 * input. started() counts playing Players across the emulator, so a test can compare counts before
 * and after an event.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs QGuitar on MicroEmulator's 240x320 phone with no window and taps it as the phone's screen does.
public class QGuitarTest {
    QGuitar q;
    DisplayAccess phone;

    @Before
    public void start() throws Exception {
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml", "--appclassloader", "system", "QGuitar"});
        // The cast works only if the MIDlet that Headless started is an instance of the same
        // QGuitar class the test sees.
        q=(QGuitar)MIDletBridge.getCurrentMIDlet();
        phone=MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Lets the startup work queued by startApp finish before any test taps.
        handled();
    }

    // Waits until the phone's event thread is through the taps and keys queued for it.
    void handled() throws Exception {
        CountDownLatch done=new CountDownLatch(1);
        // MIDP runs a callSerially runnable on the event thread after what is already pending, so
        // the await returns only once that is done.
        phone.getDisplay().callSerially(done::countDown);
        done.await();
    }

    void tap(int x, int y) throws Exception {
        phone.pointerPressed(x,y);
        handled();
    }

    void tap(int button) throws Exception {
        // Buttons are 40 or 30 pixels square, so an offset of 15 lands inside every one; button 7
        // at (50,10) is tapped at (65,25).
        tap(q.but[button].x+15,q.but[button].y+15);
    }

    String frets() {
        String f="";
        for (int i=0; i<6; i++) {
            f+=q.s[i].aktin;
        }
        return f;
    }

    int state(int string, int fret) {
        return q.s[string].zvuk[fret].getPlayer().getState();
    }

    // Players that MicroEmulator made and that are playing.
    static int started() throws Exception {
        // players is a private static field, which is why it is read through reflection with a
        // null instance.
        Field f=MIDletBridge.class.getDeclaredField("players");
        f.setAccessible(true);
        int n=0;
        for (Object p : (List)f.get(null)) {
            n+=((Player)p).getState()==Player.STARTED ? 1 : 0;
        }
        return n;
    }

    @Test
    public void startPutsTenButtonsAndFourSoundsAString() {
        String buttons="";
        for (int i=0; i<10; i++) {
            QGuitar.Button b=q.but[i];
            buttons+=b.x+","+b.y+","+b.w+","+b.h+b.t+b.akr+" ";
        }
        // Six string buttons run along y=200 and four chord buttons run along y=10; each entry
        // ends with t followed by akr.
        assertEquals("0,200,40,40s 40,200,40,40s 80,200,40,40s 120,200,40,40s 160,200,40,40s 200,200,40,40s "
                +"10,10,30,30a0 50,10,30,30ad 90,10,30,30aa 130,10,30,30ag ", buttons);
        for (int i=0; i<24; i++) {
            // i/4 is the string and i%4 the fret, covering 6 strings × 4 sounds; i=13 checks
            // string 3, fret 1.
            assertEquals(Player.REALIZED, state(i/4,i%4));
        }
    }

    @Test
    public void chordsSetTheFretsAndTakeTheFocus() throws Exception {
        // (200,100) lies between the chord row and the string row, so it hits no button.
        tap(200,100);
        assertEquals(true, q.but[0].focus);
        String[] frets= {"000000", "000232", "002220", "320003"};
        for (int c : new int[] {7, 8, 9, 6}) {
            tap(c);
            // c runs from 6 to 9, so c-6 indexes the table; chord 8 expects "002220".
            assertEquals(frets[c-6], frets());
            for (int i=0; i<10; i++) {
                assertEquals(i==c, q.but[i].focus);
            }
        }
    }

    @Test(timeout=9000)
    public void aStringStopsTheOneBeforeAndPlaysItsFret() throws Exception {
        q.s[0].zvuk[0]=null; // as a sound that failed to load leaves it
        tap(8);
        tap(3);
        // Chord 8 sets string 3 to fret 2, so tapping button 3 starts s[3].zvuk[2].
        assertEquals(Player.STARTED, state(3,2));
        tap(4);
        assertEquals(Player.REALIZED, state(3,2));
        assertEquals(Player.STARTED, state(4,2));
        tap(6);
        tap(3);
        // Chord 6 sets every fret to 0, yet tapping string 3 still stops string 4's fret-2 sound.
        assertEquals(Player.REALIZED, state(4,2));
    }

    @Test
    public void aTapOutsideEveryButtonPlaysNothing() throws Exception {
        tap(9);
        int before=started();
        tap(200,100);
        assertEquals("320003", frets());
        assertEquals(before, started());
    }

    @Test
    public void aKeyPlaysTwoSounds() throws Exception {
        int before=started();
        // 49 is the MIDP key code of the 1 key (Canvas.KEY_NUM1).
        phone.keyPressed(49);
        handled();
        assertEquals(before+2, started());
    }
}
