// Stand-in for the game engine's drawable of a texture region.
package com.badlogic.gdx.scenes.scene2d.utils;

public class TextureRegionDrawable {
    private final b.b.a.q.p.j region;

    public TextureRegionDrawable(b.b.a.q.p.j region) {
        this.region = region;
    }

    public b.b.a.q.p.j getRegion() {
        return region;
    }
}
