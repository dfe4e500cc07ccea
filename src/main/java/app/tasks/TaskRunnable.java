/*
 * Runs one of seven small jobs, chosen by the constructor that built it. Each constructor fixes
 * mode and stores its two arguments in first and second, and run() casts them back according to
 * mode. Mode 0 shows an info alert. Modes 1 to 3 save a product, a page or a list through
 * ListHelper and report it with true. Mode 4 applies a filter to a list fragment and reloads or
 * refreshes it. Modes 5 and 6 pass the pair to fn.d and fs.a.
 */
package app.tasks;

import android.content.Context;
import android.view.View;

import com.matkit.base.fragment.BaseListFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.theme1.fragment.Theme1CategoryFragment;
import com.uxcam.internals.fn;
import com.uxcam.internals.fs;
import com.uxcam.internals.ft;

import java.util.ArrayList;

import app.callbacks.ResultListener;
import app.fragments.FragmentHolder;
import app.models.AlertData;
import models.FilterModel;
import app.models.PageModel;
import app.models.Product;
import com.matkit.base.R;

public final class TaskRunnable implements Runnable {
    /**
     * mode is set only by the constructors, so it always matches the types that run() casts first
     * and second to.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.mode) {
            case 0:
                Context context = (Context) obj2;
                AlertData alertData = (AlertData) obj;
                // The dialog gets the upper-cased info title, the AlertData message and the
                // alert_info drawable.
                MatkitAlertDialogBuilder matkitAlertDialogBuilder = new MatkitAlertDialogBuilder(context, context.getString(R.string.alert_title_info).toUpperCase(), alertData.getMessage(), null, null, R.drawable.alert_info, -1);
                // The action button is configured only after show().
                matkitAlertDialogBuilder.show();
                // The button text is the OK string upper-cased, on the alert_info colour.
                matkitAlertDialogBuilder.getActionButton().setText(context.getString(R.string.button_title_ok).toUpperCase());
                matkitAlertDialogBuilder.getActionButton().setBackgroundColor(context.getResources().getColor(R.color.alert_info));
                matkitAlertDialogBuilder.getActionButton().setOnClickListener(new AlertDismissClickListener(matkitAlertDialogBuilder));
                // The action button is made visible explicitly once it has been configured.
                matkitAlertDialogBuilder.getActionButton().setVisibility(View.VISIBLE);
                return;
            case 1:
                Product product = (Product) obj2;
                ResultListener resultListener = (ResultListener) obj;
                // The save and the listener call happen on the thread running this task, with the
                // saved object passed back.
                ListHelper.saveProduct(product);
                resultListener.onResult(true, product);
                return;
            case 2:
                PageModel pageModel = (PageModel) obj2;
                ResultListener resultListener2 = (ResultListener) obj;
                ListHelper.savePage(pageModel);
                resultListener2.onResult(true, pageModel);
                return;
            case 3:
                ArrayList modelList = (ArrayList) obj2;
                ResultListener resultListener3 = (ResultListener) obj;
                ListHelper.saveArrayList(modelList);
                resultListener3.onResult(true, modelList);
                return;
            case 4:
                // The filter is set on the fragment before any reload or refresh, so that step
                // uses the new filter.
                BaseListFragment baseListFragment = ((FragmentHolder) obj2).fragment;
                baseListFragment.filter = (FilterModel) obj;
                // When canReload() is true, the fragment is cast to Theme1CategoryFragment, its
                // page is reset to 1 and products are loaded again for its current query with
                // true. Otherwise refreshList() is called. updateFilterState() runs in both cases.
                if (baseListFragment.canReload()) {
                    Theme1CategoryFragment theme1CategoryFragment = (Theme1CategoryFragment) ((FragmentHolder) obj2).fragment;
                    theme1CategoryFragment.page = 1;
                    theme1CategoryFragment.loadProducts(theme1CategoryFragment.query, true);
                } else {
                    ((FragmentHolder) obj2).fragment.refreshList();
                }
                ((FragmentHolder) obj2).fragment.updateFilterState();
                return;
            case 5:
                // Both arguments are passed on unchanged.
                fn.d((fn) obj2, (String) obj);
                return;
            default:
                // The default branch serves mode 6, the only other value any constructor sets.
                fs.a((fs) obj2, (ft) obj);
                return;
        }
    }

    public TaskRunnable(Context context, AlertData alertData) {
        this.mode = 0;
        this.first = context;
        this.second = alertData;
    }

    public TaskRunnable(fn session, String value) {
        this.mode = 5;
        this.first = session;
        this.second = value;
    }

    public TaskRunnable(fs source, ft target) {
        this.mode = 6;
        this.first = source;
        this.second = target;
    }

    public TaskRunnable(FragmentHolder fragmentHolder, FilterModel filterModel) {
        this.mode = 4;
        this.first = fragmentHolder;
        this.second = filterModel;
    }

    public TaskRunnable(ArrayList modelList, ResultListener resultListener) {
        this.mode = 3;
        this.first = modelList;
        this.second = resultListener;
    }

    public TaskRunnable(PageModel pageModel, ResultListener resultListener) {
        this.mode = 2;
        this.first = pageModel;
        this.second = resultListener;
    }

    public TaskRunnable(Product product, ResultListener resultListener) {
        this.mode = 1;
        this.first = product;
        this.second = resultListener;
    }
}
