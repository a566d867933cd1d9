package app.game;

/**
 * The game that the engine runs. It holds the samples, the chosen pack and the screens, and
 * passes the engine's calls to the screen that is showing.
 */
public class LaunchLoopsGame implements b.b.a.ApplicationListener {

	/** Mixes go to external storage when true, else to the app's files dir. */
	public static boolean debugMode = false;

	public final b.b.a.a_2 host;
	/** The screen that is showing. */
	public b.b.a.l screen;
	/** The mixer that the other screens return to. */
	public b.b.a.l gameScreen;
	public b.b.a.q.p.h spriteBatch;
	public b.b.a.q.p.h batch;
	public short[][] sampleData = new short[31][];
	public int[] samplePlayModes = new int[31];
	public int samplePack;
	public String samplePackName;
	public boolean paidPackUnlocked;
	public boolean paidPackOwned;
	public boolean storagePermissionRequested;
	public boolean returnToReady;
	public boolean includeBonusTrack;
	public boolean ready;
	public long usedMemory;
	public long availableMemory;
	public long totalMemory;

	public LaunchLoopsGame(b.b.a.a_2 host) {
		this.host = host;
	}

	@Override
	public void create() {
		spriteBatch = new b.b.a.q.p.h();
		batch = new b.b.a.q.p.h();
		Settings.load();
		Settings.appLaunchCounter++;
		Settings.save();
		setScreen(new MainMenuScreen(this));
	}

	/** Hides the old screen, then shows and sizes the new one. */
	public void setScreen(b.b.a.l newScreen) {
		if (screen != null) screen.e0();
		screen = newScreen;
		screen.b0();
		b.b.a.o.a.n graphics = a.d.b.a_2.f_2;
		screen.d0(graphics.b_4, graphics.c_3);
	}

	@Override
	public void render() {
		screen.c0(a.d.b.a_2.f_2.deltaTime);
	}

	@Override
	public void resize(int width, int height) {
		screen.d0(width, height);
	}

	@Override
	public void pause() {
		screen.f();
	}

	@Override
	public void resume() {
		screen.o();
	}

	@Override
	public void dispose() {
		screen.e0();
	}
}
