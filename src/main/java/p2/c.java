/*
 * Callback with one method, a, taking a BaseQuickAdapter, a View and a position.
 */
package p2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface c {
    void a(BaseQuickAdapter adapter, View view, int position);
}
