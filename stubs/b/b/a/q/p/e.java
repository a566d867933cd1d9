// Stand-in for the game engine's pixmap packer. Rendering is not rebuilt: it places rectangles on
// its pages row by row and copies no pixels; each page is a pixmap of the page size.
package b.b.a.q.p;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** A packing strategy. The stand-in packs in rows whichever strategy is given. */
    public interface b_2 {
    }

    public static class a_2 implements b_2 {
    }

    public static class e_2 implements b_2 {
    }

    /** A page: its pixmap and the row being filled. */
    private static class Page {
        final b.b.a.q.h pixmap;
        int x, y, rowHeight;

        Page(b.b.a.q.h pixmap) {
            this.pixmap = pixmap;
        }
    }

    /** The colour new pages are filled with. */
    public final Color j = new Color();
    public final int pageWidth, pageHeight, padding;
    public final b.b.a.q.h.b_2 format;
    private final List<Page> pages = new ArrayList<>();

    public e(int pageWidth, int pageHeight, b.b.a.q.h.b_2 format, int padding, boolean duplicateBorder, b_2 strategy) {
        if (pageWidth <= 0 || pageHeight <= 0) throw new IllegalArgumentException("Page size must be positive.");
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.format = format;
        this.padding = padding;
    }

    /** Places a width x height rectangle, with padding before it, opening a new page when it is full. */
    public void pack(int width, int height) {
        if (width + padding > pageWidth || height + padding > pageHeight) {
            throw new b.b.a.u.i("Page size too small for a " + width + "x" + height + " rectangle.");
        }
        Page page = pages.isEmpty() ? null : pages.get(pages.size() - 1);
        if (page != null && page.x + padding + width > pageWidth) {
            page.y += page.rowHeight;
            page.x = 0;
            page.rowHeight = 0;
        }
        if (page == null || page.y + padding + height > pageHeight) {
            b.b.a.q.h pixmap = new b.b.a.q.h(pageWidth, pageHeight, format);
            pixmap.w(j);
            pixmap.o();
            page = new Page(pixmap);
            pages.add(page);
        }
        page.x += padding + width;
        page.rowHeight = Math.max(page.rowHeight, padding + height);
    }

    /** Adds a region for each page beyond the ones the list holds. Filters and mipmaps are not kept. */
    public void n(b.b.a.u.a_2<j> regions, int minFilter, int magFilter, boolean mipmaps) {
        while (regions.b_4 < pages.size()) {
            regions.c(new j(new b.b.a.q.j(pages.get(regions.b_4).pixmap)));
        }
    }
}
