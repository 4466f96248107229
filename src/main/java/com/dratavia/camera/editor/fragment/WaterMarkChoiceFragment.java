/*
 * Shows one watermark category as a page. newInstance stores the given Bundle as the fragment's
 * arguments. onCreateView reads a WaterMarkCategoryInfo and a "dtype" int from them and returns a
 * TextView holding the category name.
 */
package com.dratavia.camera.editor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.camera.bean.WaterMarkCategoryInfo;

public class WaterMarkChoiceFragment extends Fragment {

    private int dialog_type;

    public static WaterMarkChoiceFragment newInstance(Bundle bundle) {
        WaterMarkChoiceFragment fragment = new WaterMarkChoiceFragment();
        // Arguments are restored when the system recreates the fragment, which constructor
        // parameters would not be.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Bundle must carry this key, or info is null and the next lines throw.
        WaterMarkCategoryInfo info = (WaterMarkCategoryInfo) getArguments().getSerializable("WaterMarkCategoryInfo");
        // getInt gives 0 when "dtype" is absent.
        dialog_type = getArguments().getInt("dtype");
        TextView view = new TextView(getActivity());
        view.setText(info.category);
        return view;
    }
}
