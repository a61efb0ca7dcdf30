package unnamed;

import java.util.Map;

// Creates a screen configured with the captured parameter map.
public final class MapResultFactory implements com.google.android.exoplayer2.source.k.a, ActivityScreenFactory {
    public final Object params;

    public MapResultFactory(Object obj) {
        this.params = obj;
    }

    @Override
    public Object create(androidx.fragment.app.f fVar) {
        // The params object must be a Map. The factory argument is ignored, and each call returns
        // a new screen.
        Map map = (Map) this.params;
        ParamsScreen screen = new ParamsScreen();
        screen.setExtraParams(map);
        return screen;
    }
}
