/*
 * Single-method callback taking a BaseQuickAdapter, a View and an int position.
 */
package p2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface b {
    void b(BaseQuickAdapter adapter, View view, int position);
}
