/*
 * Runs a four-column loop launcher: taps cue one sample row per column, and a background playback
 * pass writes sixteen stereo buffers to an audio output while the render loop mixes each next
 * buffer ahead of it. The constructor fills cueGrid for the chosen sample pack and builds any
 * composite samples; c0 then dispatches on state to updateReady or updateRunning and draws through
 * drawScreen. checkButtonInput marks cells as cued, activateCues copies them into channelState at
 * steps 8 and 16, and mixSound reads channelState and game.sampleData to build each buffer.
 * mixedBuffer and premixed form the handoff between the mixing side and the playback thread. While
 * recording is set, each mix is appended to tmpFile, which stopRecording wraps into a WAV file
 * once the user names it.
 */
package app.game;

import android.opengl.GLES20;
import android.view.KeyEvent;

import app.libraries.SampleLoader;
import a.d.b.a_2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.islandboysoftware.launchloops.AndroidLauncher;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * The gesture callbacks below (tap, longPress, fling, pan, panStop, zoom, pinch, pinchStop,
 * touchDown) are reached because setupInput passes this screen into touchController's constructor.
 * Only tap acts on the screen; the others return false or do nothing.
 */
public class GameScreen extends b.b.a.m implements b.b.a.r.a_2.c
{

  /*
    *
    * METHODOLOGY IN THIS CLASS
    *
    * Separate drawScreen() for simply Drawing
    * Separate update methods for each stage in the game
    *
    * */

  public int state;

  /**
   * Each button is built with a position and size in the 480 by 800 camera space. checkButtonInput
   * tests it with contains on the unprojected touch point, and drawScreen draws its sprite at the
   * button's x and y.
   */
  public b.b.a.s.h recordingsButton;
  public b.b.a.s.h tutorialButton;
  public b.b.a.s.h randomToggleButton;
  public b.b.a.s.h colourToggleButton;
  public b.b.a.s.h optionsButton;
  public b.b.a.s.h recordButton;

  public LaunchLoopsGame game;
  /**
   * The click listener indexes this with the clicked actor's z-index, so list order must match
   * actor order.
   */
  public Vector<String> sampleNames;

  /**
   * Each row is one grid column. Slot [0] is 0 when the column is silent, or else the 1-based row
   * that activateCues made live. Slot [1] picks the game.sampleData array that mixSound reads for
   * the column.
   */
  public int[][] channelState = new int[4][3]; // [][0] State  [][1] Sample ID [][2] Frequency
  /**
   * Ranges 1 to 4 and is set by the playback thread. drawScreen uses it minus one as an index into
   * beatDigitRegions, and mixSound uses it to choose the second-half loop offset.
   */
  public int majorBeat = 1;
  /**
   * Ranges 1 to 4. resetCues sets it to 4, so buildLoop copies from position 0 until the first
   * step sets it again, and cued cells blink only when it is 1 or 3.
   */
  public int minorBeat = 4;
  /**
   * Rebuilt on every frame by drawScreen, so each entry is only a per-frame lit or unlit flag for
   * the cell at [column][row].
   */
  public int[][] cellLit = new int[4][4];

  /**
   * Holds six colours of six floats each: lit RGB, then unlit RGB. colourOffset 18 moves to the
   * second set of three colours. For example, colour index 1 lit with offset 0 reads entries 6 to
   * 8, giving (0,1,0); with offset 18 it reads entries 24 to 26, giving (0,1,1).
   */
  public float[] colourTable = new float[36];
  /**
   * Toggles between 0 and 18 only, so colour indices 0 to 2 with the largest offset still stay
   * within the 36 entries (2*6+5+18 = 35).
   */
  public int colourOffset = 0;
  /**
   * Toggles between 0 and 1. When it is 1, a grid tap can also queue a light pattern or a spark.
   */
  public int randomFills = 0;
  public b.b.a.q.g camera;
  public b.b.a.s.j touchPoint;

  /**
   * Holds sixteen cells added column by column, so list position 4*i+j is column i and row j.
   * Their y values leave out the 100-unit offset that drawScreen adds when it draws them.
   */
  public List<b.b.a.s.h> gridCells;

  public ScreenRenderer renderer;
  /**
   * The first index is the column, which is also the channel. The second index is the row, from 0
   * at the bottom to 3 at the top.
   */
  public int[][][] cueGrid = new int[4][4][4]; // [][][0] Sample ID [][][1] State [][][2] Frequency [][][3] Colour
  /**
   * Set to 330750 shorts in the constructor. buildSample places hits at eighths of it, and
   * mixSound uses it as the loop offset in the second half of a pass.
   */
  public int loopLength;
  /**
   * Chooses which game.sampleData and samplePlayModes slot the listener's load or build fills.
   */
  public int sampleSlot;

  /**
   * While true, mixSound appends every buffer it produces to tmpFile, so the recording holds
   * exactly what was mixed.
   */
  public boolean recording = false;
  public String sampleFilePath;
  /**
   * Receives the raw little-endian mix bytes while recording. stopRecording reads its full length
   * back when it writes the WAV file.
   */
  public b.b.a.p.a_2 tmpFile;


  /**
   * When true, the next updateRunning starts a new playback thread and clears the flag. resetCues,
   * b0, o and the end-of-pass runnable set it back, which allows only one pass to start per reset.
   */
  public boolean playbackPending = false;

  /**
   * Advances by 41344 shorts (one step) for each buffer taken, so a full pass of 16 steps ends at
   * 661504. resetCues and the end-of-pass runnable put it back to 0.
   */
  public int playPosition;
  /**
   * Opened at 44100 Hz. The playback thread writes each buffer through its a field, and the back
   * key releases that same field.
   */
  public b.b.a.o.a.g audioOut;
  /**
   * Written on the mixing side by updateReady and updateRunning, and read once per step by the
   * playback thread. It is volatile so each step sees the latest assigned array.
   */
  public volatile short[] mixedBuffer;

  /**
   * Spark positions are in grid-cell units. updateEffects moves them and removes any that leave
   * the 0 to 4 range; drawScreen lights the cell under each one.
   */
  public List<PointPair> sparks;
  /**
   * Each entry is {phase, pattern, remaining time}: phase 0 is not yet shown and 1 is showing, and
   * pattern is 1 to 4. Only the head of the list is processed, so patterns play one after another.
   */
  public List<int[]> pendingEvents;

  /**
   * Refilled at the start of each mixSound call with the array each channel will read, which may
   * be a buildLoop copy rather than the stored sample.
   */
  public short[][] channelBuffers = new short[4][];
  /**
   * Per-sample scratch values, reset for every output index by both mixSound and buildSample.
   */
  public float[] channelLevels = new float[4];

  /**
   * Four columns of 120 cover the 480-unit camera width exactly, and four rows of 120 sit above
   * the 100-unit bottom margin.
   */
  public int cellWidth = 120;
  public int cellHeight = 120;
  /**
   * Set by mixSound once a buffer is ready, and cleared by the playback thread after it takes
   * mixedBuffer. updateRunning mixes only while it is false, so each step is mixed once.
   */
  public volatile boolean premixed = false;

  public b.b.a.r.a_2 touchController;
  /**
   * Playback steps at which majorBeat moves to 1, 2, 3 and 4, which gives four steps per major
   * beat.
   */
  public int[] beatSwitchPoints = new int[4];
  public b.b.a.h inputMultiplexer;
  /**
   * Set by tap in GAME_READY and consumed by updateReady on the next frame, so touch handling
   * there runs in the render update.
   */
  public boolean justTouched = false;


  /**
   * The order of work matters here. loopLength must be set before the sample-pack builds, because
   * buildSample divides by it. resetCues must run before the start-up light events are queued, and
   * setupInput must run last so input arrives only once the grid and buttons exist. Composite
   * samples are built on the constructing thread.
   */
  public GameScreen(final LaunchLoopsGame game)
  {
    // Click handler for the sample list; it is built but never attached to an actor
    new ClickListener()
    {
      // A name shorter than four characters makes the substring call throw before any load starts.
      // A ".dat" name builds a composite loop, and any other name loads a raw sample from data/.
      @Override
      public void clicked(InputEvent event, float x, float y)
      {
        System.out.println("Click: " + event.getListenerActor().getName());
        int zIndex = event.getListenerActor().getZIndex();
        final String fileName = sampleNames.get(zIndex);
        System.out.println("Looked up: " + fileName);
        System.out.println("Extension: " + fileName.substring(fileName.length() - 4, fileName.length()));

        if (fileName.substring(fileName.length() - 4, fileName.length()).equals(".dat"))
        {
          // The build runs on its own thread. Any Throwable is printed, and state still becomes
          // GAME_RUNNING through the posted runnable, even when the slot was not filled.
          new Thread(new Runnable()
          {
            @Override
            public void run()
            {
              try
              {
                // A name that matches none of buildSample's cases leaves mixChannel at 0, so the
                // loop it returns is all zeros at one loop length.
                game.sampleData[sampleSlot] = buildSample(fileName, loopLength, 0.4f);
                game.samplePlayModes[sampleSlot] = 2;
              }
              catch (Throwable e)
              {
                System.out.println("Build Sample error: " + e);
                e.printStackTrace();
              }
              a_2.e.p(new Runnable()
              {
                @Override
                public void run()
                {
                  a_2.e.x("updateRunning", "in postrunnable run()");
                  state = GAME_RUNNING;
                }
              });
            }
          }).start();
        }
        else
        {
          sampleFilePath = "data/" + fileName;
          new Thread(new Runnable()
          {
            @Override
            public void run()
            {
              try
              {
                game.sampleData[sampleSlot] = SampleLoader.loadSample(sampleFilePath, sampleSlot);
                // The slot's play mode follows the loaded length: over 620000 samples counts as two
                // loops (4), over 310000 as one loop (2), and anything shorter as 1.
                if (game.sampleData[sampleSlot].length > 620000)
                {
                  game.samplePlayModes[sampleSlot] = 4;
                }
                else if (game.sampleData[sampleSlot].length > 310000)
                {
                  game.samplePlayModes[sampleSlot] = 2;
                }
                else
                {
                  game.samplePlayModes[sampleSlot] = 1;
                }
              }
              catch (Throwable e)
              {
                // On failure the slot's previous data and play mode stay in place.
                System.out.println("Load Sample error: " + e);
              }
              a_2.e.p(new Runnable()
              {
                @Override
                public void run()
                {
                  a_2.e.x("updateRunning", "in postrunnable run()");
                  state = GAME_RUNNING;
                }
              });
            }
          }).start();
        }

        game.availableMemory = ((AndroidLauncher) game.host).getAvailableMemory();
        ((b.b.a.o.a.o) a_2.h_2).j(touchController);
      }
    };

    a_2.e.o(1);
    a_2.e.s("GameScreen Constructor"," Constructor called");
    a_2.e.o(1);
    a_2.e.s("GameScreen Constructor","writeToExt = " + LaunchLoopsGame.debugMode);

	 // choose file storage location depending on debug mode
    tmpFile = LaunchLoopsGame.debugMode? ((b.b.a.o.a.k) a_2.i_2).a("/LaunchLoops/temp.raw") : ((b.b.a.o.a.k) a_2.i_2).d("/LaunchLoops/temp.raw") ;

    premixed = false;

    this.game = game;

    sampleNames = new Vector<String>();
    // mixSound consumes one short of a sample per output short, so a one-loop sample must hold at
    // least this many shorts to fill half a pass.
    loopLength = 330750;
    String extRoot = ((b.b.a.o.a.k) a_2.i_2).a;

    a_2.e.x("GameScreen constructor","extRoot established: " + extRoot );

    // Each row of six is one colour: lit RGB, then unlit RGB. The second three rows are the
    // palette selected by colourOffset 18.
    colourTable[0] = 1; colourTable[1] = 0; colourTable[2] = 0; colourTable[3] = 0.7f; colourTable[4] = 0.4f; colourTable[5] = 0.4f;
    colourTable[6] = 0; colourTable[7] = 1; colourTable[8] = 0; colourTable[9] = 0.4f; colourTable[10] = 0.7f; colourTable[11] = 0.4f;
    colourTable[12] = 1; colourTable[13] = 1; colourTable[14] = 0; colourTable[15] = 0.8f; colourTable[16] = 0.8f; colourTable[17] = 0;
    colourTable[18] = 0; colourTable[19] = 0.5f; colourTable[20] = 1; colourTable[21] = 0; colourTable[22] = 0.2f; colourTable[23] = 0.7f;
    colourTable[24] = 0; colourTable[25] = 1; colourTable[26] = 1; colourTable[27] = 0.4f; colourTable[28] = 0.7f; colourTable[29] = 0.7f;
    colourTable[30] = 0; colourTable[31] = 0.8f; colourTable[32] = 1; colourTable[33] = 0; colourTable[34] = 0.4f; colourTable[35] = 0.7f;

    if(((b.b.a.o.a.f) a_2.g).a == null) throw new b.b.a.u.i("Android audio is not enabled by the application config.");

    // 44100 matches the sample rate written into the WAV header in stopRecording.
    audioOut = new b.b.a.o.a.g(44100, false);


    // A pass has 16 steps, so these split it into four major beats of four minor beats each.
    beatSwitchPoints[0] = 1; beatSwitchPoints[1] = 5; beatSwitchPoints[2] = 9; beatSwitchPoints[3] = 13;

    state = GAME_READY;
    camera = new b.b.a.q.g(480, 800);
    // Centring the 480 by 800 camera at (240,400) makes unprojected touches line up with the same
    // coordinates the buttons and grid are drawn in.
    camera.a_5.e(480 / 2, 800 / 2, 0);

    touchPoint = new b.b.a.s.j();
    renderer = new ScreenRenderer(game.batch);



    recordButton = new b.b.a.s.h(300, 800 - 134, 96, 96);
    recordingsButton = new b.b.a.s.h(384, 800 - 134, 96, 96);


    tutorialButton = new b.b.a.s.h(144,800 - 200,70,60);
    colourToggleButton = new b.b.a.s.h(264,800 - 200,70,60);
    randomToggleButton = new b.b.a.s.h(24,800 - 200,70,60);
    optionsButton = new b.b.a.s.h(384,800 - 200,70,60);

    /*
    *
    * ********************
    *    Cue Grid logic
    * ********************
    * [][][0] Sample ID
    * [][][1] State  - 0 = NOT playing  1 = playing next bar   2 = playing in progress
    * [][][2] Frequency
    * [][][3] Colour index
    *
    */


    // Initialise every cell of the grid
    for (int i = 0; i <= 3; i++)
    {
      // Every cell starts with sample 1, frequency 0 and colour 1. The pack blocks below then
      // override single fields, and the later assignments win.
      for (int j = 0; j <= 3; j++)
      {
        // The cue state [][][1] is left at 0 by the array's default value, so no cell starts cued.
        cueGrid[i][j][0] = 1;
        cueGrid[i][j][2] = 0;
        cueGrid[i][j][3] = 1;
        cellLit[i][j] = 0;
      }
    }

    a_2.e.s("GameScreen constructor", "game.selectedSamplePack = " + game.samplePack);

    if (game.samplePack == 0)
    {
      cueGrid[0][0][0] = 3;
      cueGrid[0][1][0] = 4;
      cueGrid[0][2][0] = 6;
      cueGrid[0][3][0] = 10;
      cueGrid[1][0][0] = 1;
      cueGrid[1][0][2] = 0;
      cueGrid[1][0][3] = 2;
      cueGrid[1][1][0] = 1;
      cueGrid[1][1][2] = 2;
      cueGrid[1][1][3] = 2;
      cueGrid[1][2][0] = 14;
      cueGrid[1][3][0] = 13;
      cueGrid[2][0][0] = 2;
      cueGrid[2][1][0] = 5;
      cueGrid[2][2][0] = 8;
      cueGrid[2][3][0] = 7;
      cueGrid[3][0][0] = 0;
      cueGrid[3][0][3] = 0;
      cueGrid[3][1][0] = 9;
      cueGrid[3][2][0] = 12;
      cueGrid[3][3][0] = 11;
      cueGrid[3][3][3] = 0;
    }

    if (game.samplePack == 2)
    {

      // Slot 15 is overwritten here. buildSample first loads the raw drum into slot 15, then
      // returns a mix that replaces it. None of the later patterns reads slot 15.
      game.sampleData[15] = buildSample("bp-drums", loopLength, 0f);
      game.samplePlayModes[15] = 2;

      game.sampleData[18] = buildSample("bp-drums1+clap", loopLength, 0.9f);
      game.samplePlayModes[18] = 2;

      game.sampleData[19] = buildSample("bp-drums2+clap", loopLength, 0.6f);
      game.samplePlayModes[19] = 2;

      // Twice the loop length makes buildSample's maxJ 16, matching the 16-entry pads pattern. The
      // second hit of layer 1 lands at 8*41343 = 330744.
      game.sampleData[16] = buildSample("bp-pads_mix", loopLength * 2, 0.9f);
      game.samplePlayModes[16] = 4;

      game.sampleData[17] = buildSample("bp-bass_mix", loopLength, 0.9f);
      game.samplePlayModes[17] = 2;

      cueGrid[0][3][0] = 15;
      cueGrid[0][3][3] = 2;
      cueGrid[0][2][0] = 2;
      cueGrid[0][2][3] = 2;
      cueGrid[0][1][0] = 18;
      cueGrid[0][0][0] = 19;
      cueGrid[1][3][0] = 4;
      cueGrid[1][2][0] = 5;
      cueGrid[1][1][0] = 6;
      cueGrid[1][1][3] = 0;
      cueGrid[1][0][0] = 3;
      cueGrid[2][3][0] = 10;
      cueGrid[2][3][3] = 2;
      cueGrid[2][2][0] = 11;
      cueGrid[2][2][3] = 2;
      cueGrid[2][1][0] = 16;
      cueGrid[2][1][2] = 4;
      cueGrid[2][1][3] = 2;
      cueGrid[2][0][0] = 8;
      cueGrid[2][0][3] = 0;
      cueGrid[3][3][0] = 12;
      cueGrid[3][3][3] = 1;
      cueGrid[3][2][0] = 13;
      cueGrid[3][2][3] = 1;
      cueGrid[3][1][0] = 17;
      cueGrid[3][1][2] = 1;
      cueGrid[3][1][3] = 1;
      cueGrid[3][0][0] = 9;
      cueGrid[3][0][3] = 0;
    }
    else if (game.samplePack == 1)
    {
      // The "none" build loads fm_drums1 into slot 15 and keeps the default pattern, giving hits
      // at eighths 0, 2, 4 and 6, that is offsets 0, 82686, 165372 and 248058. With one layer, the
      // 0.4 gain is not applied.
      game.sampleData[13] = buildSample("none", loopLength, 0.4f);
      game.samplePlayModes[13] = 2;
      a_2.e.s("GameScreen constructor", "Built sample length: " + game.sampleData[13].length);
      cueGrid[3][0][0] = 0;
      cueGrid[3][0][3] = 0;
      cueGrid[3][1][0] = 12;
      cueGrid[3][1][3] = 0;
      cueGrid[2][0][0] = 3;
      cueGrid[2][0][3] = 2;
      cueGrid[2][1][0] = 4;
      cueGrid[2][1][3] = 2;
      cueGrid[1][0][0] = 1;
      cueGrid[1][0][3] = 0;
      cueGrid[0][0][0] = 24;
      cueGrid[0][0][2] = 0;
      cueGrid[0][0][3] = 0;
      cueGrid[0][1][0] = 7;
      cueGrid[0][1][3] = 2;
      cueGrid[0][2][0] = 13;
      cueGrid[0][2][3] = 2;
      cueGrid[1][3][0] = 6;
      cueGrid[1][3][3] = 2;
      cueGrid[1][2][0] = 5;
      cueGrid[1][2][3] = 2;
      cueGrid[2][2][0] = 8;
      cueGrid[2][2][3] = 1;
      cueGrid[2][3][0] = 9;
      cueGrid[2][3][3] = 1;
      cueGrid[3][2][0] = 10;
      cueGrid[3][2][3] = 2;
      cueGrid[3][3][0] = 11;
      cueGrid[3][3][3] = 2;

      // These three assignments replace cells set earlier in this block, for example [0][2] goes
      // from sample 13 to 14.
      cueGrid[1][1][0] = 16;
      cueGrid[1][1][3] = 1;
      cueGrid[0][2][0] = 14;
      cueGrid[0][2][3] = 1;
      cueGrid[0][3][0] = 13;
      cueGrid[0][3][3] = 0;
    }

    if (game.includeBonusTrack)
    {

      cueGrid[2][0][0] = 30;
    }

    gridCells = new ArrayList<b.b.a.s.h>();

    // One touch/draw rectangle per grid cell
    for (int i = 0; i <= 3; i++)
    {
      for (int j = 0; j <= 3; j++)
      {
        // Cells are stored without the drawing offset. drawScreen recovers the column and row as
        // x/120 and y/120.
        gridCells.add(new b.b.a.s.h(i * cellWidth, j * cellHeight, cellWidth, cellHeight));
      }
    }

    sparks = new ArrayList<PointPair>();
    pendingEvents = new ArrayList<int[]>();

    resetCues();


    // These queue the start-up light show: checkerboard patterns 2 and 3 alternate, four times in
    // all, each with 30 units of countdown. updateReady clears them on the first tap.
    pendingEvents.add(new int[]{ 0, 2, 30});
    pendingEvents.add(new int[]{ 0, 3, 30});
    pendingEvents.add(new int[]{ 0, 2, 30});
    pendingEvents.add(new int[]{ 0, 3, 30});

    // Load the sprite sheet
    SampleLoader.itemsTexture = SampleLoader.loadTexture("data/items.png");

    a_2.e.s("GameScreen getAssets() [Memory]", "getAssets() in GameScreen called");

    // Regions cut from the sprite sheet
    SampleLoader.cellGlowRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,0,0,120,120);
    SampleLoader.cellRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,120,0,120,120);
    SampleLoader.recordRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,240,0,70,70);
    SampleLoader.recordingsRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,310,0,70,70);
    SampleLoader.beatIndicatorRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,0,120,84,65);
    SampleLoader.cornerIconRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,5,192,70,70);
    SampleLoader.beatDigitRegions = new b.b.a.q.p.j[4];
    SampleLoader.beatDigitRegions[0] = new b.b.a.q.p.j(SampleLoader.itemsTexture, 0, 270, 19, 28);
    SampleLoader.beatDigitRegions[1] = new b.b.a.q.p.j(SampleLoader.itemsTexture, 19, 270, 19, 28);
    SampleLoader.beatDigitRegions[2] = new b.b.a.q.p.j(SampleLoader.itemsTexture, 38, 270, 19, 28);
    SampleLoader.beatDigitRegions[3] = new b.b.a.q.p.j(SampleLoader.itemsTexture, 57, 270, 19, 28);

    SampleLoader.headerRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,0,298,480,67);
    SampleLoader.buttonRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,240,70,70,21);
    SampleLoader.tutorialLabelRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,240,92,31,15);
    SampleLoader.colourLabelRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,240,107,41,12);
    SampleLoader.optionsLabelRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,240,121,44,12);
    SampleLoader.randomLabelRegion = new b.b.a.q.p.j(SampleLoader.itemsTexture,240,133,43,12);

    setupInput();

    game.availableMemory = ((AndroidLauncher)game.host).getAvailableMemory();

    ((b.b.a.o.a.o) a_2.h_2).i(KeyEvent.KEYCODE_BACK, true);


  }

  @Override
  public void b0()
  {
    a_2.e.s("GameScreen show", "Show() in GameScreen called");
    a_2.e.s("GameScreen show", "tutorialViewCounter = " + Settings.tutorialViewCounter);

    if (Settings.tutorialViewCounter == 0)
    {
      game.setScreen(new PagedPanel(game));
    }
    else
    {
      ((AndroidLauncher) game.host).runOnUiThread(new ScreenSwitchTask((AndroidLauncher) game.host, "Mixing Screen [EDMM]"));

      resetCues();
      state = GAME_READY;
      playbackPending = true;

      ((b.b.a.o.a.o) a_2.h_2).j(inputMultiplexer);
    }
  }


  public float mixLevel;

  @Override
  public void c0(float deltaTime)
  {

    switch (state)
    {
      case GAME_READY:
        updateReady(deltaTime);
        break;
      case GAME_RUNNING:
        updateRunning(deltaTime);
        break;
      case GAME_RECORDINGS_PANEL:
        if (((b.b.a.o.a.o) a_2.h_2).I)
        {
          touchPoint.e(((b.b.a.o.a.o) a_2.h_2).b(), ((b.b.a.o.a.o) a_2.h_2).c(), 0);
          camera.b(touchPoint);
        }
        break;
      case GAME_RECORDING:
        // Recording uses the same update as normal play. The mixing itself writes the file.
        updateRunning(deltaTime);
        break;
    }

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);

    renderer.camera.d();
    renderer.batch.v(renderer.camera.f);

    camera.d();
    game.batch.v(camera.f);
    game.batch.q();

    switch (state)
    {
      case GAME_READY:
      case GAME_RECORDINGS_PANEL:
      case GAME_RECORDING:
      case GAME_RUNNING:
        drawScreen();
        break;
      case GAME_ABOUT_PAGE:
        if (game.returnToReady)
        {
          state = GAME_READY;
          game.returnToReady = false;
        }
        break;
    }

  }


  @Override
  public void d0(int width, int height)
  {
    a_2.e.s("GameScreen resize()", "Resizing");

  }


  @Override
  public void f()
  {
    if (state == GAME_RUNNING) state = GAME_RECORDINGS_PANEL;
    if (recording)
    {
      stopRecording();
    }
    a_2.e.x("pause", "my pause was called");
  }


  @Override
  public void o()
  {
    a_2.e.s("GameScreen resume", "resume() called");
    state = GAME_READY;
    playbackPending = true;
  }


  /**
   * These values are compared only against one another, so each must stay distinct.
   */
  public final static int GAME_RUNNING = 1;
  public final static int GAME_RECORDINGS_PANEL = 2;
  public final static int GAME_READY = 3;
  public final static int GAME_RECORDING = 4;
  public final static int GAME_ABOUT_PAGE = 6;

  public final void updateRunning(float deltaTime)
  {
    updateEffects(deltaTime);

    // Mix the next buffer ahead of the playback thread
    if (!premixed)
    {
      try
      {
        // After the 16th step playPosition is 661504 (16 × 41344) until the end-of-pass runnable
        // resets it, so the mix ahead wraps to the start of the pass.
        if (playPosition == 661504)
        {
          // 20672 frames give 41344 interleaved shorts, which is exactly the amount playPosition
          // advances for each step.
          mixedBuffer = mixSound(0, 20672);
        }
        else
        {
          mixedBuffer = mixSound(playPosition, 20672);
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }

    if (playbackPending)
    {
      playbackPending = false;
      new Thread(new Runnable()
      {
        @Override
        public void run()
        {
          // 16 buffers per pass, 4 minor beats in each of 4 major beats
          for (int i = 1; i <= 16; i++)
          {
            long currentTimeMillis = System.currentTimeMillis();
            a_2.e.x("updateRunningTHREAD", "iterStart: " + currentTimeMillis + " i = " + i);

            // For example, at step 6 majorBeat is 2 and beatInBar is 6 - 4 = 2, so minorBeat is 2.
            if (i == beatSwitchPoints[0]) majorBeat = 1;
            if (i == beatSwitchPoints[1]) majorBeat = 2;
            if (i == beatSwitchPoints[2]) majorBeat = 3;
            if (i == beatSwitchPoints[3]) majorBeat = 4;

            // Cues are promoted halfway through and at the end of a pass. The buffer played at
            // this step was already mixed, so new channels are first heard in the mix made after
            // this point.
            if (i == 8 || i == 16)
            {
              activateCues();
            }

            int[] minorBeats = {1, 2, 3, 4};
            int beatInBar = i - (majorBeat - 1) * 4;
            if (beatInBar == minorBeats[0]) minorBeat = 1;
            if (beatInBar == minorBeats[1]) minorBeat = 2;
            if (beatInBar == minorBeats[2]) minorBeat = 3;
            if (beatInBar == minorBeats[3]) minorBeat = 4;

            a_2.e.x("updateRunning", "MajorBeat: " + majorBeat + " minorBeat: " + minorBeat);
            a_2.e.x("updateRunningTHREAD", "Playing buffer. Should be " + playPosition + " - " + (playPosition + 41344));

            // mixedBuffer is read once into a local, before premixed is cleared, so a new mix that
            // replaces the field after that does not change the array being played.
            short[] buffer = mixedBuffer;

            // Advancing before the write lets the mixing side prepare the following step while
            // this buffer is still playing.
            playPosition += 41344;
            premixed = false;
            a_2.e.x("updateRunningTHREAD", "premixed set to false");
            if (buffer != null)
            {
              try
              {
                int length = buffer.length;
                int written = audioOut.a.write(buffer, 0, length);
                // write can accept only part of the buffer, so the rest is offered again until the
                // running total reaches the full length.
                while (written != length)
                {
                  written += audioOut.a.write(buffer, written, length - written);
                }
              }
              catch (Exception e)
              {
                a_2.e.q("updateRunningTHREAD", "Playback halted abruptly");
              }
            }
            else
            {
              System.out.println("shorts2.length: NULL");
            }

            // Leaving on the panel state ends the pass early, after the buffer that is in
            // progress.
            if (state == GAME_RECORDINGS_PANEL)
            {
              break;
            }
          }

          // The pass re-arms itself only through this runnable. Until it runs, playbackPending
          // stays false and playPosition keeps its end value.
          a_2.e.p(new Runnable()
          {
            @Override
            public void run()
            {
              a_2.e.x("updateRunning", "in postrunnable run()");
              playbackPending = true;
              playPosition = 0;
            }
          });
        }
      }).start();
    }
  }

  private void updateReady(float deltaTime)
  {
    // Runs the effects and starts playback once a cell has been cued
    updateEffects(deltaTime);
    if(justTouched)
    {
      justTouched = false;
      System.out.println("updateReady - justTouched");

      // The first tap stops the start-up light show, whether or not it lands on the grid.
      pendingEvents.clear();
      sparks.clear();
      // Only a tap that hits a grid cell starts playback; button taps still take effect but leave
      // the screen in GAME_READY.
      if (checkButtonInput()) // processes user input
      {
        activateCues();

        try
        {
          // The first buffer is mixed from position 0 before the state changes, so the playback
          // thread has data on its first step.
          mixedBuffer = mixSound(0, 41344 / 2);
          a_2.e.x("updateReady", "Initial Sound Mixed");
        }
        catch(Exception e)
        {
          e.printStackTrace();
          a_2.e.q("updateReady","mixSound: " + e);
        }
        state = GAME_RUNNING;
      }
    }
  }

  public final synchronized short[] mixSound(int cPos, int length) throws IOException
  {
    short[] output = new short[length * 2];
    channelBuffers[0] = game.sampleData[channelState[0][1]];
    channelBuffers[1] = game.sampleData[channelState[1][1]];
    channelBuffers[2] = game.sampleData[channelState[2][1]];
    channelBuffers[3] = game.sampleData[channelState[3][1]];

    a_2.e.s("GameScreen mixSound","Mixing " + cPos + " - " + (cPos + output.length));

    // PCM16 STEREO (interleaved) Little Endian
    int loopOffset = 0;

    // This rule is overridden by the two exact cPos checks below, which cover the first step and
    // the start of the second half.
    if (majorBeat > 2)
    {
      loopOffset = loopLength;
    }

    if(cPos == 0)
    {
      loopOffset = 0;
    }

    if(cPos == 330752) {
      loopOffset = 330752;
    }

    a_2.e.s("GameScreen mixSound","[0 + cPos - loopOffset] " + (cPos - loopOffset) + " majorBeat = " + majorBeat);

    // pos is passed on to buildLoop, and 661500 is twice loopLength.
    int pos = 0;
    if (majorBeat > 2) pos = 661500;

    // Channels whose frequency slot is 2 read a fresh copy from buildLoop instead of the stored
    // sample.
    if (channelState[0][2] == 2)
    {

      channelBuffers[0] = buildLoop(pos, output.length / 2, channelState[0][1], channelState[0][2]);

    }
    if (channelState[1][2] == 2) channelBuffers[1] = buildLoop(pos, output.length / 2, channelState[1][1], channelState[0][2]);
    if (channelState[2][2] == 2) channelBuffers[2] = buildLoop(pos, output.length / 2, channelState[2][1], channelState[0][2]);
    if (channelState[3][2] == 2) channelBuffers[3] = buildLoop(pos, output.length / 2, channelState[3][1], channelState[0][2]);

    for (int i = 0; i < output.length; i++)
    {
      channelLevels[0] = 0;
      channelLevels[1] = 0;
      channelLevels[2] = 0;
      channelLevels[3] = 0;

      for (int j = 0; j < 4; j++)
      {

        // The slot's play mode picks how it is indexed. 5 reads cPos plus loopOffset, 4 reads
        // cPos directly (two-loop samples), 2 reads cPos minus loopOffset (one-loop samples) and 1
        // always reads from index 0. Reads past a buffer's end leave the channel at 0.
        if (game.samplePlayModes[channelState[j][1]] == 5 && channelBuffers[j] != null)
        {

          if (i + cPos + loopOffset < channelBuffers[j].length) channelLevels[j] = (float) (channelBuffers[j][i + cPos + loopOffset]) / 32768f;
        }
        else if(game.samplePlayModes[channelState[j][1]] == 4 && channelBuffers[j] != null)
        {

          if (i + cPos < channelBuffers[j].length) channelLevels[j] = (float) (channelBuffers[j][i + cPos]) / 32768f;
        }
        else if (game.samplePlayModes[channelState[j][1]] == 2 && channelBuffers[j] != null)
        {
          if (i + cPos - loopOffset < channelBuffers[j].length) channelLevels[j] = (float) (channelBuffers[j][i + cPos - loopOffset]) / 32768f;
        }
        else if (game.samplePlayModes[channelState[j][1]] == 1)
        {
          if (i < channelBuffers[j].length) channelLevels[j] = (float) (channelBuffers[j][i]) / 32768f;
        }
      }

      mixLevel = 0;

      // Only active channels are summed, so a column silenced by a tap is dropped at the next mix
      // even though its buffer is still loaded.
      if (channelState[0][0] != 0) mixLevel = channelLevels[0];
      if (channelState[1][0] != 0) mixLevel += channelLevels[1];
      if (channelState[2][0] != 0) mixLevel += channelLevels[2];
      if (channelState[3][0] != 0) mixLevel += channelLevels[3];

      // Scaling by 0.4 leaves headroom: two full-scale channels at 0.9 each give 1.8 × 0.4 = 0.72,
      // or 23592 after the cast.
      mixLevel *= 0.4f;

      if (mixLevel > 1) mixLevel = 1;
      if (mixLevel < -1) mixLevel = -1;

      // Math.min keeps a level of exactly 1 from giving 32768, which would wrap to -32768 when
      // cast to short.
      output[i] = (short) Math.min(mixLevel * 32768f, Short.MAX_VALUE);

    }

    if (recording)
    {

      a_2.e.s("GameScreen writeRawFile","Writing to RAW");
      a_2.e.s("GameScreen writeRawFile","writeToExt = " + LaunchLoopsGame.debugMode);

      byte[] buffer = new byte[output.length * 2];
      // Samples are written as little-endian bytes, matching the byte order of the WAV header that
      // stopRecording writes.
      ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(output);

      try
      {
        tmpFile.y(buffer, true); // append is true
      } catch (Throwable e)
      {
        String message = LaunchLoopsGame.debugMode? "ERROR writing raw sample data to EXT storage" : "ERROR writing raw sample data to LOCAL storage";
        a_2.e.s("GameScreen writeRawFile", message + " " + e);
      }

      String megabytes = String.format("%.2f", (((float) tmpFile.j() / 1048576.0f)));

      a_2.e.s("GameScreen mixSound", "tmpFilehandle.length = " + megabytes + " MB");
    }

    // Setting this last tells updateRunning not to mix again until the playback thread takes this
    // buffer.
    premixed = true;
    return output;
  }

  public final void resetCues()
  {

    channelState[0][0] = 0;
    channelState[1][0] = 0;
    channelState[2][0] = 0;
    channelState[3][0] = 0;
    majorBeat = 1;
    minorBeat = 4;
    playbackPending = true;
    playPosition = 0;
  }

  public void setupInput()
  {

    a_2.e.s("GameScreen setupInput()","Setting up Input");

    touchController = new b.b.a.r.a_2(20,0.4f,1.1f,0.15f,this);
    inputMultiplexer = new b.b.a.h();
    inputMultiplexer.a(touchController);

    inputMultiplexer.a(new b.b.a.i()
    {
      @Override
      public boolean keyDown(int keycode)
      {
        a_2.e.s("GameScreen rcInputProcessor","keyDown");
        if (keycode == KeyEvent.KEYCODE_BACK)
        {
          a_2.e.s("GameScreen rcInputProcessor","keyDown - back pressed");

          // Back while recording ends the recording and opens the name prompt through
          // stopRecording, and stays on this screen.
          if (recording)
          {
            stopRecording();
            state = GAME_RECORDINGS_PANEL;
            resetCues();
          }
          else
          {
            state = GAME_RECORDINGS_PANEL;
            resetCues();
            outputMemUsage();

            a_2.e.s("GameScreen dispose()", "dispose() called [Memory]");
            // This screen is not shown again, so its audio device is released. A playback pass
            // still writing to it stops at its next write.
            audioOut.a.release();
            tmpFile = null;
            // All loaded sample slots are cleared here, so the next screen that needs samples must
            // load them again.
            for (int i = 0; i < game.sampleData.length; i++)
            {
              game.sampleData[i] = null;
            }
            a_2.e.s("Assets dispose()", "dispose() called [Memory]");

            game.setScreen(new MainMenuScreen(game));
          }
          return true;
        }
        return false;
      }

      @Override
      public boolean keyUp(int arg0)
         {
      return false;
      }

      @Override
      public boolean keyTyped(char arg0)
      {
        return false;
      }

      @Override
      public boolean touchDown(int arg0, int arg1, int arg2, int arg3)
      {
        return false;
      }

      @Override
      public boolean touchUp(int arg0, int arg1, int arg2, int arg3)
      {
        return false;
      }

      @Override
      public boolean touchDragged(int arg0, int arg1, int arg2)
      {
        return false;
      }

      @Override
      public boolean mouseMoved(int arg0, int arg1)
      {
        return false;
      }

      @Override
      public boolean scrolled(int arg0)
      {
        return false;
      }
    });
    ((b.b.a.o.a.o) a_2.h_2).j(inputMultiplexer);
  }

  public final synchronized boolean checkButtonInput()
  {
    boolean isNewUserInput = false;

    touchPoint.e(((b.b.a.o.a.o) a_2.h_2).b(),
            ((b.b.a.o.a.o) a_2.h_2).c(), 0);
    camera.b(touchPoint);


    // Any recording is ended first, so its temp data is offered for saving before the screen
    // changes.
    if (recordingsButton.contains(touchPoint.a, touchPoint.b_4))
    {
      if(recording)
      {
        stopRecording();
      }
      state = GAME_RECORDINGS_PANEL;
      resetCues();
      a_2.e.x("GameScreen checkButtonInput","Moving to Recordings Screen");
      game.setScreen(new RecordingsScreen(game));
    }


    // Starting a recording clears tmpFile first, so the file holds only the mixes made from this
    // tap onward.
    if (recordButton.contains(touchPoint.a, touchPoint.b_4))
    {

      if(recording)
      {
        stopRecording();
      }
      else
      {
        // else - start recording
        recording = true;
        try
        {
          tmpFile.d(); // ensure raw file starts with nothing
        } catch (Exception e)
        {
          a_2.e.s("GameScreen checkButtonInput()","Temp file not deleted - not present?");
          e.printStackTrace();
        }
        a_2.e.x("GameScreen checkButtonInput","Starting Recording");
      }
    }

    // f() moves a running screen to the panel state, which ends the playback pass before the
    // tutorial opens.
    if (tutorialButton.contains(touchPoint.a, touchPoint.b_4))
    {
      // launch tutorial
      f();
      game.setScreen(new PagedPanel(game));
    }

    if (optionsButton.contains(touchPoint.a, touchPoint.b_4))
    {
      // about page
      f();
      game.setScreen(new AboutScreen(game));
    }


    if (colourToggleButton.contains(touchPoint.a, touchPoint.b_4))
    {
      if (colourOffset == 0)
      {
        colourOffset = 18;

      }
      else
      {
        colourOffset = 0;

      }
    }

    if (randomToggleButton.contains(touchPoint.a, touchPoint.b_4))
    {
      if (randomFills == 0)
      {
        randomFills = 1;
      }
      else
      {
        randomFills = 0;
      }
    }


    Iterator<b.b.a.s.h> iterator = gridCells.iterator();
    while (iterator.hasNext())
    {

      // Columns come from x / 120, so x 0 to 119 is column 0 and x 360 to 479 is column 3.
      int touchX = (int) (touchPoint.a / cellWidth);
      // The grid is drawn 100 units up from the bottom, so 100 is taken off before dividing. For
      // example, y = 350 gives 250 / 120 = 2, plus 1, so touchY is 3, a 1-based row. The floor
      // gives a tap below the grid row 0, which no cell holds.
      int touchY = (int) Math.floor((touchPoint.b_4 - 100) / cellHeight) + 1;

      if (iterator.next().contains(touchX * 63, touchY * 63 - 63) && touchY <= 4)
      {
        // Tapping the row that is playing silences the column at once. Tapping any other row cues
        // it and clears every other row in that column, including one in state 2, while
        // channelState keeps playing until activateCues. For example, if column 2 plays row 3 and
        // row 1 is tapped, cueGrid[2][0][1] becomes 1, and at step 8 or 16 channelState[2][0]
        // becomes 1.
        if (channelState[touchX][0] == touchY)
        {
          channelState[touchX][0] = 0;
          cueGrid[touchX][touchY - 1][1] = 0;    // if was active then deactivate it
        }
        else
        {
          for (int i = 0; i < 4; i++) cueGrid[touchX][i][1] = 0;    // first deactivating all other cues
          cueGrid[touchX][touchY - 1][1] = 1;
        }

        a_2.e.s("GameScreen checkButtonInput","Cued channel " + touchX + " to: " + channelState[touchX][0] + " sample#: " + cueGrid[touchX][touchY - 1][0]);
        // now set up the reacting effects to whichever random fill is selected
        if (randomFills == 1)
        {
          // nextInt(10) gives 0 to 9. Only 1, 2 and 3 queue a light pattern (3 in 10); the other
          // seven values add a spark at the tapped cell.
          int selectedFill = new Random().nextInt(10);
          switch (selectedFill)
          {
            case 1:
              pendingEvents.add(new int[]{0,2,30});
              break;
            case 2:
              pendingEvents.add(new int[]{0,1,30});
              break;
            case 3:
              pendingEvents.add(new int[]{0,4,50});
              break;
            default:
              sparks.add(new PointPair(touchX, touchY - 1, 0, 7.5f));
              break;
          }
        }
        // Set only on a grid hit, so a button-only tap never starts playback from GAME_READY.
        isNewUserInput = true;
      }
    }

    return isNewUserInput;
  }

  @Override
  public boolean tap(float x, float y, int count, int button)
  {
    switch (state)
    {
      case GAME_RUNNING:
        System.out.println("GAME_RUNNING - TAP DETECTED");
        checkButtonInput();
        break;
      case GAME_RECORDINGS_PANEL:
        break;
      case GAME_READY:
        System.out.println("GAME_READY - TAP DETECTED");
        justTouched = true;
        break;
    }

    return false;
  }

  @Override
  public boolean longPress(float x, float y)
  {
    System.out.println("Long Press Detected");
    System.out.println("x:" + x + "y:" + y);
    return false;
  }

  @Override
  public boolean fling(float arg0, float arg1, int arg2)
  {
    return false;
  }

  @Override
  public boolean pan(float x, float y, float deltaX, float deltaY)
  {
    return false;
  }

  @Override
  public boolean panStop(float x, float y, int pointer, int button)
  {
    return false;
  }

  @Override
  public boolean zoom(float initialDistance, float distance)
  {
    return false;
  }

  @Override
  public boolean pinch(b.b.a.s.i initialFirstPointer, b.b.a.s.i initialSecondPointer, b.b.a.s.i firstPointer, b.b.a.s.i secondPointer)
  {
    return false;
  }

  @Override
  public void pinchStop()
  {

  }

  @Override
  public boolean touchDown(float x, float y, int pointer, int button)
  {
    return false;
  }


  public final short[] buildLoop(int pos, int outputSize, int sampleId, int frequency)
  {

    a_2.e.s("GameScreen buildLoop3","outputSize: " + outputSize + " freq: " + frequency);

    short[] loopOutput = new short[outputSize];
    a_2.e.s("GameScreen buildLoop3","MajorBeat: " + majorBeat + " minorBeat: " + minorBeat);

    int overallPos = -1;

    if (minorBeat == 2) {
      overallPos = 0;
    }
    if (minorBeat == 4) {
      overallPos = 0;
    }

    a_2.e.s("GameScreen buildLoop3","Pos " + pos);

    if(overallPos < 0)
    {
      a_2.e.s("GameScreen buildLoop3","WARN: buildloop3 - tried to read sample position " + overallPos);
    }
    else {
      for (int i = 0; i < outputSize; i++)
      {
        if ((i + overallPos >= 0) && (i + overallPos < game.sampleData[sampleId].length))
          loopOutput[i] = game.sampleData[sampleId][i + overallPos];
      }
    }


    return loopOutput;

  }

  public final short[] buildSample(String sampleName, int outputSize, float gain)
  {

    a_2.e.s("GameScreen buildSample","SAMPLENAME: " + sampleName + " outputSize: " + outputSize);
    int mixChannel = 0;

    // "none" also loads fm_drums1 into slot 15 and keeps the default pattern, which puts that drum
    // on every other eighth.
    if (sampleName.equals("none"))
    {

      try
      {
        game.sampleData[15] = SampleLoader.loadSample("data/pack_pro1/fm_drums1.raw", 15);
        a_2.e.s("GameScreen buildSample","fm_drums1.raw loaded");
      } catch (IOException e)
      {
        a_2.e.s("GameScreen buildSample","Error loading sample 15");
        e.printStackTrace();
      }
      mixChannel = 1;

    }

    short[] buildSample = new short[outputSize];

    int i = 0;
    int j = 0;

    short[][] layers = new short[4][outputSize];

    a_2.e.s("GameScreen buildSample","sampLen= 30000");
    a_2.e.s("GameScreen buildSample","outputSize= " + outputSize);

    // one row per layer, one entry per eighth of a loop; values are sample slots
    int[][] samplePattern = {{15, 0, 15, 0, 15, 0, 15, 0}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}};

    if (sampleName.equals("bp-drums"))
    {
      try
      {
        game.sampleData[15] = SampleLoader.loadSample("data/pack_base/bp_drums1.raw", 15);
        a_2.e.s("GameScreen buildSample","bp_drums1.raw loaded");
      } catch (IOException e)
      {
        a_2.e.s("GameScreen buildSample","Error loading sample 15");
        e.printStackTrace();
      }

      samplePattern[0] = new int[]{15, 0, 0, 0, 15, 0, 0, 0};
      samplePattern[1] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[3] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      mixChannel = 1;
    }

    if (sampleName.equals("bp-drums1+clap"))
    {
      samplePattern[0] = new int[]{1, 0, 0, 0, 1, 0, 0, 0};
      samplePattern[1] = new int[]{3, 0, 3, 0, 3, 0, 3, 0};
      samplePattern[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[3] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      mixChannel = 2;
    }

    if (sampleName.equals("bp-drums2+clap"))
    {
      samplePattern[0] = new int[]{2, 0, 0, 0, 2, 0, 0, 0};
      samplePattern[1] = new int[]{3, 0, 3, 0, 3, 0, 3, 0};
      samplePattern[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[3] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      mixChannel = 2;
    }

    if (sampleName.equals("bp-pads_mix"))
    {
      samplePattern[0] = new int[]{10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[1] = new int[]{11, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[3] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      mixChannel = 2;
    }

    if (sampleName.equals("bp-bass_mix"))
    {

      samplePattern[0] = new int[]{12, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[1] = new int[]{13, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      samplePattern[3] = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      mixChannel = 2;
    }

    // With loopLength 330750, each eighth is 41343 shorts; the remainder of 6 shorts is dropped.
    int eighthLength = loopLength / 8;   // samples can only be placed at 1/8th of a loop

    // The integer division runs first, so outputSize must be a whole number of loops: 330750 gives
    // 8 and 661500 gives 16. Each pattern row must have at least maxJ entries.
    int maxJ = outputSize / loopLength * 8;

    a_2.e.s("GameScreen buildSample","jMax: " + maxJ);

    for (i = 0; i < 4; i++)
    {
      for (j = 0; j < maxJ; j++)
      {
        if (samplePattern[i][j] > 0)
        {

          // Each hit copies the whole source sample. A later hit in the same layer overwrites the
          // overlapping tail of an earlier one rather than adding to it, and shorts past
          // outputSize are skipped.
          for (int k = 0; k < game.sampleData[samplePattern[i][j]].length; k++)
          {
            if (((j * eighthLength + k) < outputSize) && (samplePattern[i][j] > 0))
            {
              layers[i][j * eighthLength + k] = game.sampleData[samplePattern[i][j]][k];
            }
          }
        }
      }
    }

    float clippingMax = 0;
    float clippingMin = 0;

    for (i = 0; i < outputSize; i++)
    {

      channelLevels[0] = 0;
      channelLevels[1] = 0;
      channelLevels[2] = 0;
      channelLevels[3] = 0;

      for (j = 0; j < 4; j++)
      {
        if (i < layers[j].length) channelLevels[j] = (float) (layers[j][i]) / 32768f;
      }

      mixLevel = 0;

      if (mixChannel == 0) a_2.e.q("GameScreen buildSample","WARNING - mixing 0 channels");

      if (mixChannel > 0) mixLevel = channelLevels[0];
      if (mixChannel > 1) mixLevel += channelLevels[1];
      if (mixChannel > 2) mixLevel += channelLevels[2];
      if (mixChannel > 3) mixLevel += channelLevels[3];

      // With one layer the source level passes through unscaled; gain applies only to sums of two
      // or more layers.
      if (mixChannel > 1) mixLevel *= gain;

      if (mixLevel > 1)
      {
        if (mixLevel > clippingMax) clippingMax = mixLevel;
        mixLevel = 1;
      }
      if (mixLevel < -1)
      {
        if (mixLevel < clippingMin) clippingMin = mixLevel;
        mixLevel = -1;
      }

      buildSample[i] = (short) Math.min(mixLevel * 32768f, Short.MAX_VALUE);

    }

    a_2.e.s("GameScreen buildSample","WARNING +ve clipping. clippingMax = " + clippingMax + " sampleName = " + sampleName);
    a_2.e.s("GameScreen buildSample","WARNING -ve clipping. clippingMin = " + clippingMin + " sampleName = " + sampleName);

    a_2.e.s("GameScreen buildSample","build completed - " + sampleName + " output.length: " + buildSample.length);
    return buildSample;

  }


  // The playback thread promotes cues while the render thread mixes and cues taps; all take this
  // screen's lock, so a mix never reads a channel whose sample ID is set but not yet its buffer.
  public final synchronized void activateCues()
  {

    // Active the new cues
    for (int i = 0; i <= 3; i++)
    {
      for (int j = 0; j <= 3; j++)
      {
        if (cueGrid[i][j][1] == 1)
        {
          channelState[i][0] = j + 1;
          channelState[i][1] = cueGrid[i][j][0];
          channelState[i][2] = cueGrid[i][j][2];
          a_2.e.s("GameScreen activateCues","Channel " + i + " playing " + channelState[i][1]);
          cueGrid[i][j][1] = 2;
        }
      }
    }

  }


  public final void stopRecording()
  {

    recording = false;
    a_2.e.s("GameScreen stopRecording()","Stopping Recording");
    state = GAME_RECORDINGS_PANEL;
    resetCues();

    if(tmpFile.j() > 0)
    {
      b.b.a.f.b_2 cb = new b.b.a.f.b_2()
      {
        @Override
        public void a(String text)
        {

          a_2.e.x("GameScreen stopRecording","Saving mix as: " + text);
          String mixPath = "/LaunchLoops/" + text + ".wav";
          // The mix goes to the same storage as the temp file.
          b.b.a.p.a_2 mixFile = LaunchLoopsGame.debugMode? ((b.b.a.o.a.k) a_2.i_2).a(mixPath) : ((b.b.a.o.a.k) a_2.i_2).d(mixPath);
          try (DataInputStream in = new DataInputStream(tmpFile.s()))
          {
            // The whole recording is read into memory at once, so its size is limited by the int
            // cast and by the available heap.
            byte[] samples = new byte[(int) tmpFile.j()];
            in.readFully(samples);
            // A 44-byte RIFF/WAVE header for 16-bit stereo PCM at 44100 Hz, then the samples.
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size is the data length plus 36. For one second of audio, 176400 bytes
            // gives 176436, a byte rate of 44100*4 = 176400 and a block align of 4 (two channels
            // of 16 bits).
            header.put("RIFF".getBytes()).putInt(36 + samples.length).put("WAVE".getBytes());
            header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2).putInt(44100).putInt(44100 * 4).putShort((short) 4).putShort((short) 16);
            header.put("data".getBytes()).putInt(samples.length);
            mixFile.y(header.array(), false);
            mixFile.y(samples, true);
            tmpFile.d();
          }
          catch (Throwable e)
          {
            a_2.e.q("GameScreen stopRecording","Could not save mix: " + e);
          }
          state = GAME_READY;
        }

        @Override
        public void a()
        {

          a_2.e.x("GameScreen stopRecording","Saving Cancelled by user");
          tmpFile.d();
          state = GAME_READY;
        }
      };
      // The default name follows the pattern Mix_ plus a four-digit year, then zero-padded month,
      // day, hour, minute and second. Each field reads the clock separately.
      String defaultString = "Mix_" + Calendar.getInstance().get(Calendar.YEAR) + String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1) + String.format("%02d", Calendar.getInstance().get(Calendar.DATE)) + "_" + String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE)) + String.format("%02d", Calendar.getInstance().get(Calendar.SECOND));
      b.b.a.o.a.o input = (b.b.a.o.a.o) a_2.h_2;
      input.x.post(new b.b.a.o.a.p(input, "Enter Mix Name", "Enter FileName", defaultString, cb));

      String sp = "error-default";
      // Any pack other than 0, 1 or 2 is reported with the label "error-default".
      switch (game.samplePack)
      {
        case 0:
          sp = "og_pack_free";
          break;
        case 1:
          sp = "paid_pack_1";
          break;
        case 2:
          sp = "base_pack_free";
          break;
      }

      ((AndroidLauncher) game.host).logAnalyticsEvent("saved_mix","samplepack_ID",sp);

    }
    else
    {
      a_2.e.x("GameScreen stopRecording","Could not save - tmpFilehandle had length 0");
      state = GAME_READY;
    }
  }

  public final void updateEffects(float deltaTime)
  {
    if(pendingEvents.size() > 0)
    {
      int[] nextEvent = pendingEvents.get(0);
      if(nextEvent[0] == 0)
      {
        // Set "active"
        nextEvent[0] = 1;
        if(nextEvent[1] == 1)
        {
          for(int i = 0; i < 4; i++)
          {
            sparks.add(new PointPair(0,i,7.5f,0));
          }
          for(int i = 0; i < 4; i++)
          {
            sparks.add(new PointPair(4,i,-7.5f,0));
          }
        }
        if(nextEvent[1] == 2)
        {
          for(int i = 0; i < 4; i+=2)
          {
            sparks.add(new PointPair(0,i,0f,0));
            sparks.add(new PointPair(2,i,0f,0));
          }
          for(int i = 1; i < 4; i+=2)
          {
            sparks.add(new PointPair(1,i,0f,0));
            sparks.add(new PointPair(3,i,0f,0));
          }
        }

        if(nextEvent[1] == 3)
        {
          for(int i = 0; i < 4; i+=2)
          {
            sparks.add(new PointPair(1,i,0f,0));
            sparks.add(new PointPair(3,i,0f,0));
          }
          for(int i = 1; i < 4; i+=2)
          {
            sparks.add(new PointPair(0,i,0f,0));
            sparks.add(new PointPair(2,i,0f,0));
          }
        }

        if(nextEvent[1] == 4)
        {
          for(int i = 0; i < 4; i++)
          {
            sparks.add(new PointPair(i,0,0f,7.5f));
          }
        }
      }
      else
      {
        // count down the effect's remaining time
        nextEvent[2] -= (100 * deltaTime);
        pendingEvents.set(0,nextEvent);
        if(nextEvent[2] < 0)
        {
          // Set "dead"
          sparks.clear();
          pendingEvents.remove(0);
        }
      }
    }

    Iterator<PointPair> iterator = sparks.iterator();
    // The count is taken before any removal. Removing a spark makes the next iterator.next()
    // throw, which is caught and ends this frame's update, so the remaining sparks move on the
    // next frame.
    int limit = sparks.size();

    for(int i = 1; i <= limit; i++)
    {
      PointPair spark = null;
      try
      {
        spark = iterator.next();
      }
      catch(Exception e)
      {
        return;
      }

      spark.position.a += spark.velocity.a * deltaTime;
      spark.position.b_4 += spark.velocity.b_4 * deltaTime;

      // A spark leaves once either coordinate falls outside 0 to 4. It is reset to 0 first, so a
      // removed spark still holds a valid cell index.
      if(spark.position.b_4 >= 4)
      {
        spark.position.b_4 = 0;
        sparks.remove(spark);
      }
      else
      if(spark.position.b_4 < 0)
      {
        spark.position.b_4 = 0;
        sparks.remove(spark);
      }

      if(spark.position.a >= 4)
      {
        spark.position.a = 0;
        sparks.remove(spark);
      }
      else
      if(spark.position.a < 0)
      {
        spark.position.a = 0;
        sparks.remove(spark);
      }
    }
  }

  public final void outputMemUsage()
  {
    game.availableMemory = ((AndroidLauncher) game.host).getAvailableMemory();
    a_2.e.s("GameScreen ouputMemUsage()", "Memory Available: " + game.availableMemory + " Total Memory: " + game.totalMemory);
  }

  public final void drawScreen()
  {

    game.batch.l();

    game.batch.p(SampleLoader.headerRegion, 0, 800 - 67, 480, 67);
    game.batch.p(SampleLoader.cornerIconRegion, 20, 800 - 130, 70, 70);

    game.batch.p(SampleLoader.beatIndicatorRegion, 200, 800 - 130, 84, 65);   // MAJOR MINOR INDICATOR

    // The beat counters index the four digit regions directly, so majorBeat and minorBeat must
    // stay between 1 and 4.
    game.batch.p(SampleLoader.beatDigitRegions[majorBeat - 1], 216, 800 - 113, 19, 28);
    game.batch.p(SampleLoader.beatDigitRegions[minorBeat - 1], 253, 800 - 113, 19, 28);

    game.batch.p(SampleLoader.recordingsRegion, recordingsButton.x, recordingsButton.y, 70, 70);

    if (recording)
    {

      game.batch.p(SampleLoader.recordRegion, recordButton.x, recordButton.y, 70, 70);

    }
    else
    {
      // The record sprite is drawn grey while not recording and at full colour while recording.
      game.batch.t(0.5f, 0.5f, 0.5f, 1f);
      game.batch.p(SampleLoader.recordRegion, recordButton.x, recordButton.y, 70, 70);
      game.batch.t(1f, 1f, 1f, 1f);

    }

    if (randomFills == 0) game.batch.t(0.5f, 0.5f, 0.5f, 1f);
    game.batch.p(SampleLoader.buttonRegion, randomToggleButton.x, randomToggleButton.y, 70, 21);
    game.batch.t(1f, 1f, 1f, 1f);
    game.batch.p(SampleLoader.randomLabelRegion, randomToggleButton.x+23, randomToggleButton.y + 28, 41, 12);
    game.batch.p(SampleLoader.buttonRegion, tutorialButton.x, tutorialButton.y, 70, 21);
    game.batch.p(SampleLoader.tutorialLabelRegion, tutorialButton.x+19, tutorialButton.y+24, 31, 15);
    game.batch.p(SampleLoader.buttonRegion, colourToggleButton.x, colourToggleButton.y, 70, 21);
    game.batch.p(SampleLoader.colourLabelRegion, 278, 628, 41, 12);
    game.batch.p(SampleLoader.buttonRegion, optionsButton.x, optionsButton.y, 70, 21);
    game.batch.p(SampleLoader.optionsLabelRegion, optionsButton.x+15, optionsButton.y+27, 41, 12);

    int colourIndex;

    Iterator<b.b.a.s.h> iterator = gridCells.iterator();
    while (iterator.hasNext())
    {
      b.b.a.s.h cell = iterator.next();
      // A cell is lit when its row plus one equals its column's live row. For example, the cell at
      // x 240, y 360 is column 2, row 3, and is lit when channelState[2][0] is 4.
      if (((int) (cell.y / cellHeight) + 1) == channelState[(int) (cell.x / cellWidth)][0])
      {
        cellLit[(int) (cell.x / cellWidth)][(int) (cell.y / cellWidth)] = 1;
      }
      else
      {
        cellLit[(int) (cell.x / cellWidth)][(int) (cell.y / cellWidth)] = 0;
      }

      // cued cells blink on minor beats 1 and 3
      if (cueGrid[(int) (cell.x / cellWidth)][(int) (cell.y / cellHeight)][1] == 1)
      {
        if ((minorBeat == 1) || (minorBeat == 3))
        {
          cellLit[(int) (cell.x / cellWidth)][(int) (cell.y / cellWidth)] = 1;
        }
        else
        {
          cellLit[(int) (cell.x / cellWidth)][(int) (cell.y / cellWidth)] = 0;
        }
      }

    }

    for(PointPair pointPair : sparks)
    {
      // Spark positions are truncated to whole cells, so a spark at 2.9 lights column 2.
      cellLit[(int)pointPair.position.a][(int)pointPair.position.b_4] = 1;
    }

    for (int i = 0; i <= 3; i++)
    {
      for (int j = 0; j <= 3; j++)
      {
        // The colour index selects a row of six in colourTable: lit uses its first three entries
        // and unlit its last three, each shifted by colourOffset.
        colourIndex = cueGrid[i][j][3];    // setting the colour from the cell's colour index

        if (cellLit[i][j] == 1)
        {
          game.batch.t(colourTable[colourIndex * 6 + colourOffset], colourTable[colourIndex * 6 + 1 + colourOffset], colourTable[colourIndex * 6 + 2 + colourOffset], 1f);
          // Cells are drawn 100 units above the bottom, which is the offset checkButtonInput
          // removes from y.
          game.batch.p(SampleLoader.cellRegion, i * cellWidth, j * cellHeight + 100, cellWidth, cellHeight);
          game.batch.t(1f, 1f, 1f, 1f);
          game.batch.p(SampleLoader.cellGlowRegion, i * cellWidth, j * cellHeight + 100, cellWidth, cellHeight);
        }
        else
        {
          game.batch.t(colourTable[colourIndex * 6 + 3 + colourOffset], colourTable[colourIndex * 6 + 4 + colourOffset], colourTable[colourIndex * 6 + 5 + colourOffset], 1f);
          game.batch.p(SampleLoader.cellRegion, i * cellWidth, j * cellHeight + 100, cellWidth, cellHeight);
        }
      }
    }


    game.batch.t(1f, 1f, 1f, 1f);
    game.batch.r();


    if (state == GAME_RECORDING)
    {
      game.batch.l();
      throw new NullPointerException();
    }


  }



}
