/*
 * A single listener class whose constructor picks one of two behaviours and stores its three
 * arguments in the untyped fields first, second and third; onResult casts them back according to
 * kind. With kind 0, the outcome, the values and the stored list and InitialDataConfigDto go to a
 * BatchRunnable posted to the main looper. With kind 1, a successful result must carry a
 * JSONObject in values[0]; its word translations are parsed against the stored items and applied
 * to the FastActionGroup before that group is delivered.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.tasks.WeglotTranslator;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.models.FastActionGroup;

import org.json.JSONObject;

import tasks.BatchRunnable;

/**
 * Two unrelated behaviours, chosen by the constructor: kind 0 hands a load result to the
 * ConfigLoader, and kind 1 applies translations to a FastActionGroup.
 */
public final class ResultCallback implements ResultListener {
    public final int kind;
    /**
     * What each field holds depends on kind and is fixed by the matching constructor; a wrong kind
     * would make the casts in onResult fail.
     */
    public final Object first, second, third;

    @Override
    public final void onResult(boolean success, Object[] values) {
        switch (this.kind) {
            case 0:
                ConfigLoader loader = (ConfigLoader) first;
                List list = (List) second;
                InitialDataConfigDto initialDataConfigDto = (InitialDataConfigDto) third;
                // requireNonNull makes a null loader fail here, on the calling thread, instead of
                // later inside the posted runnable.
                Objects.requireNonNull(loader);
                new Handler(Looper.getMainLooper()).post(new BatchRunnable(loader,success,values,list,initialDataConfigDto));
                return;
            default:
                ArrayList translationItems = (ArrayList) first;
                FastActionGroup fastActionGroup = (FastActionGroup) second;
                ResultListener resultListener = (ResultListener) third;
                if (success) {
                    // applyTranslations changes fastActionGroup in place, so the same object
                    // passed on below carries the translations.
                    WeglotTranslator.applyTranslations(fastActionGroup, WeglotTranslator.parseWordTranslations((JSONObject) values[0], translationItems));
                    resultListener.onResult(true, fastActionGroup);
                    return;
                }
                // Without translations the untranslated model is still delivered
                resultListener.onResult(true, fastActionGroup);
                return;
        }
    }

    public ResultCallback(ConfigLoader loader, List list, InitialDataConfigDto initialDataConfigDto) {
        this.kind = 0;
        this.first = loader;
        this.second = list;
        this.third = initialDataConfigDto;
    }

    public ResultCallback(ArrayList translationItems, FastActionGroup fastActionGroup, ResultListener resultListener) {
        this.kind = 1;
        this.first = translationItems;
        this.second = fastActionGroup;
        this.third = resultListener;
    }
}
