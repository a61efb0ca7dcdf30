/*
 * A single holder that serves three callback interfaces and reads first and second as different
 * types depending on which entry point runs. As an event-store callback it runs a given statement,
 * then counts, reports and deletes events with 16 or more attempts. As a task listener it handles
 * a finished remote config fetch: for a non-empty country list it stores the distinct trimmed
 * codes in shared preferences and launches a continuation when they differ from the stored ones.
 * The third entry point passes its argument along with both fields to a static helper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MergedCallback implements EventStore.EventCallback, OnCompleteListener, yads.d03 {
    public final Object first;
    public final Object second;
    public MergedCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Runs with first as the EventStore and second as SQL text; the given statement runs before
     * the cleanup.
     */
    @Override
    public Object apply(Object object) {
        EventStore eventStore = (EventStore) first;
        String query = (String) second;
        SQLiteDatabase db = (SQLiteDatabase) object;
        db.compileStatement(query).execute();

        // Counts are taken per transport before the delete below, so each reported count matches
        // the rows that the same threshold then removes.
        Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
        try {
            while (cursor.moveToNext()) {
                int events = cursor.getInt(0);
                String transportName = cursor.getString(1);
                RetryPolicy.RetryConstants retryConstants = null;
                eventStore.reportDropped(events, retryConstants.MAX_RETRIES_REACHED, transportName);
            }
        } finally {
            cursor.close();
        }

        db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void invoke(Object obj) {
        yads.nh0.a((yads.ge) this.first, (yads.i55) this.second, (yads.ie) obj);
    }


    @Override
    public void onComplete(Task task) {
        // Here first must be the remote config and second the splash fragment; any other types
        // fail on these casts.
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) first;
        SplashFragment splashFragment = (SplashFragment) second;

        task.getClass();

        if (task.isSuccessful()) {
            String countries = remoteConfig.getString("MCC_COUNTRIES_LIST");
            countries.getClass();

            // An empty value leaves the stored codes untouched.
            if (countries.length() > 0) {

                // The analytics event is sent only while the fragment is added and has an
                // activity.
                if (splashFragment.getActivity() != null && splashFragment.isAdded()) {

                    Analytics analytics = Analytics.getInstance();
                    AnalyticsLogger.logReason("content", countries, analytics, "rc_carrier");
                    Unit unit = Unit.INSTANCE;
                }

                // viewModel must be initialized; otherwise this throws before any codes are
                // parsed.
                if (splashFragment.viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                String[] delimiters = {","};
                List parts = StringUtils.split(countries, delimiters, 6);
                ArrayList list = new ArrayList();
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    String value = StringUtils.trim((String) it.next()).toString();
                    list.add(value);
                }

                GarneNoAppSignals garnenoAppSignals = GarneNoAppSignals.instance;
                Context context = splashFragment.getSafeContext();
                garnenoAppSignals.getClass();

                FlowStream transform = FlowUtils.transform(new ListFlow(list), TrimFunction.INSTANCE);
                ModeFunction modeFunction = new ModeFunction(0);
                // Collecting into a set removes repeats. Example: "250, 251 ,250" yields two
                // codes, 250 and 251.
                Set mutableSet = FlowUtils.toSet(new DistinctFlow(transform, true, modeFunction));
                if (!mutableSet.isEmpty()) {
                    // Preferences are written and the continuation launched only when the new set
                    // differs from the stored one, so an unchanged list causes no write.
                    if (!GarneNoAppSignals.readZfMccCodes(context).equals(mutableSet)) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        sharedPreferences.getClass();

                        List list5 = CollectionUtils.toList(mutableSet);
                        String prefKey = "GARNENO_RC_ZF_MCC_CODES";

                        String joined = CollectionUtils.joinToString((Iterable) list5, ",", null, null, null,62);

                        sharedPreferences.edit().putString(prefKey, joined).apply();
                        CacheRemoteZfMccCodesContinuation continuation = new CacheRemoteZfMccCodesContinuation(
                                mutableSet,
                                null
                        );
                        BuildersKt.launch(MainDispatcher.dispatcher, continuation);
                    }
                }
            }
        }
    }

}
