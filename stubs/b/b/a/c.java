// Stand-in for the game engine's files interface; only its file type enum is used.
package b.b.a;

public interface c {
    /** Internal is the APK's assets, External the external storage root, Local the app's files dir. */
    enum a_2 { Internal, External, Local }
}
