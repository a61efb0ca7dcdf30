/*
 * Lazily supplies a value chosen by caseId: case 0 builds a new AppComponent around the target,
 * which must then be an App or the cast throws; any other case returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.app.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppComponentProvider implements Function0<Object> {

    public final int caseId;
    public final Object target;

    public AppComponentProvider(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Each invoke with case 0 builds a fresh AppComponent; nothing is cached here.
        int i = this.caseId;
        final Object obj = this.target;
        switch (i) {
            case 0:
                {
                    final App application = (App) obj;
                    ObservableValue<Boolean> observableValue = App.appActiveState;
                    AppComponent component = new AppComponent(application);
                    return component;
                }
            default:
                return Unit.INSTANCE;
        }
    }
}
