/*
 * A touch guitar for a Processing mobile MIDlet: pointer presses are hit-tested against six string
 * buttons and four chord buttons. A chord button sets each string's fret index through zmenAkord,
 * and a string button calls hraj. hraj stops the last played clip, frees its player if prefetched,
 * then plays the clip for that string's current fret. The constructor's init must run before
 * setup, because setup fills the arrays init allocates.
 */
import javax.microedition.media.Player;

import mjs.processing.mobile.msound.MSound;
import mjs.processing.mobile.msound.MSoundManager;

import processing.core.PFont;
import processing.core.PImage;
import processing.core.PMIDlet;
import processing.phone.Phone;

public class QGuitar extends PMIDlet{
    Phone p;
     /**
      * aktint and aktpraz are the string and fret of the last played clip; aktakr is the button
      * that keeps focus after each press.
      */
     int aktint,aktakr,aktpraz;
     Struna[] s;
     int sint;
     Button[] but;
     int butint;
    PFont font;
    PImage bg;
    public void setup() {
        p=new Phone(this);
        p.fullscreen();

        font = loadFont();
        textFont(font);
        bg=loadImage("bg.png");
        for (int i=0; i<6; i++) {
            // Buttons sit width/6 apart, so a width of 240 gives x = 0, 40, ..., 200. Indexes 0-5
            // equal the string indexes, so hraj(i) can use the button index as the string.
            but[i]=new Button(width/6*i,200,40,40,"",'s');
        }
        // Chord buttons fill indexes 6-9, and akr is both their label and chord code; "0" matches
        // no chord, so all strings play open.
        but[6]=new Button(10+0,10,30,30,"",'a');
        but[6].akr="0";

        but[7]=new Button(10+width/6,10,30,30,"",'a');
        but[7].akr="d";

        but[8]=new Button(10+width/6*2,10,30,30,"",'a');
        but[8].akr="a";

        but[9]=new Button(10+width/6*3,10,30,30,"",'a');
        but[9].akr="g";
        for (int i=0; i<6; i++) {
            s[i]=new Struna(str(i));
        }
    }

    public void draw() {
        background(255);
        background(bg);
        // butint (10) limits drawing to the filled slots of the 20-slot array.
        for (int i=0; i<butint; i++) {
            but[i].kresli();
        }

    }

    public void pointerPressed() {
        for (int i=0; i<butint; i++) {
            // Focus is cleared on every button, then only the last chosen chord button gets it
            // back, so string presses leave the chord highlight in place.
            but[i].focus=false;
            // Strict comparisons, so a press exactly on a button's edge misses it.
            if (pointerX>but[i].x && pointerX<but[i].x+but[i].w && pointerY>but[i].y && pointerY<but[i].y+but[i].h) {

                switch (but[i].t) {
                case 'a':
                    zmenAkord(but[i].akr);
                    aktakr=i;
                    break;
                case 's':
                    hraj(i);
                    break;

                }
            }
        }
        but[aktakr].focus=true;
    }
    public void zmenAkord(String s)
    {
         // Every string is reset to fret 0 first, so only the chosen chord's strings end up
         // fretted.
         this.s[0].aktin=0;
            this.s[1].aktin=0;
         this.s[2].aktin=0;
              
         this.s[3].aktin=0;
         this.s[4].aktin=0;
         this.s[5].aktin=0;
 
        if(s.equals("d")){

            // Fret values index each string's four clips and must stay within 0-3.
            this.s[3].aktin=2;
           this.s[4].aktin=3;
           this.s[5].aktin=2;
          
        }
        else if(s.equals("a")){

            this.s[2].aktin=2;
            this.s[3].aktin=2;
           this.s[4].aktin=2;
           
        }
          else if(s.equals("g")){
              this.s[0].aktin=3;
              this.s[1].aktin=2;
              this.s[5].aktin=3;
        }
        
    }
    public void hraj(int aktint)
    {
        
        // The fields aktint and aktpraz still hold the previously played string and its fret
        // here, so this stops that sound before the new one starts, even after a chord change.
        // Failures, including a missing sound, are ignored.
        try{ s[this.aktint].zvuk[aktpraz].stop();
}
        catch(RuntimeException r)
        {

        }
        
     try{
     // A stopped (prefetched) player is deallocated before the new sound plays.
     if(s[this.aktint].zvuk[aktpraz].getPlayer().getState()==Player.PREFETCHED)
     {
         try{
         s[this.aktint].zvuk[aktpraz].getPlayer().deallocate();
     }
     catch(Exception e){

     }
     }
     }
     catch(RuntimeException r)
     {

     }
      try{
        // The parameter aktint is the new string, while this.aktint above still names the previous
        // one.
        s[aktint].zvuk[s[aktint].aktin].play();
}
        catch(RuntimeException r)
        {

        }
        // Recorded only after playing, so the next call stops this sound.
        this.aktint=aktint;
        // The fret is saved because a later chord change alters aktin.
        this.aktpraz=s[aktint].aktin;
   
    }
    public void keyPressed() {
        // Both clips are reloaded and played on every key press.
        MSound zvuk = MSoundManager.loadSound("42.mid");
         MSound zvuk2 = MSoundManager.loadSound("00.mid");
        zvuk.play();
        zvuk2.play();

    }

    private final void init() {
        s=new Struna[6];
         this.sint=0;
        but=new Button[20];
        butint=10;

    }
    public QGuitar(){
        init();
    }
    class Button {
        int x,y,w,h;
        PImage img;

        char t;
        String akr;
        boolean focus;

        /**
         * Negative width or height is made positive, and an image is loaded only for a non-empty
         * name.
         */
        Button(int x,int y,int w,int h,String s,char t) {
            this.x=x;
            this.y=y;
            this.w=w;
            if (this.w<0) {
                this.w*=-1;
            }
            this.h=h;
            if (this.h<0) {
                this.h*=-1;
            }
            this.t=t;
            if (s.length()>0) {
                img=loadImage(s);
            }
            focus=false;
            akr="";
        }

        /**
         * An image button shows focus as a black rectangle behind the image; the others are
         * outlined, filled green when focused, and labelled centred at y+20.
         */
        public void kresli() {
            if (img!=null) {
                if(focus==true)
                {
                      fill(0);
                     rect(x+1,y+1,w-3,h-3);

                }
                image(img,x,y);

            }
            else {
                  if(focus==true)
                {
                      fill(90,220,90);

                }
                else{
                noFill();
                }

                stroke(0);
                rect(x,y,w,h);
                fill(0);
                text(akr,x+(w-textWidth(akr))/2,y+20);

            }

        }
    }
    class Struna {
        
        private final void init()
        {
            zvuk=new MSound[4];
        }
        Struna(String tuto){
            init();
            for(int i=0;i<4;i++)
            {
                try{
                // String 2, fret 3 loads "23.mid"; a clip that fails to load leaves a null slot,
                // and hraj's RuntimeException catches absorb later calls on it.
                zvuk[i]= MSoundManager.loadSound(tuto+str(i)+".mid");
                zvuk[i].volume(100);
                }
                catch(RuntimeException r)
                {

                }
                
            }
            aktin=0;
        }
        MSound[] zvuk;
        int aktin;
    }
}
