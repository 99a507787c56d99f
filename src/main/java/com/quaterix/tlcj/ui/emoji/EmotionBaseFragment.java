package com.quaterix.tlcj.ui.emoji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.adapter.EmotionGridViewAdapter;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the emotion panel: a grid of the emotion set named by the int argument
 * getTypeKey() (see EmotionUtils; the classic set when absent) and a delete cell. Taps go to the
 * EditText attached to GlobalOnItemClickManagerUtils.
 */
public abstract class EmotionBaseFragment extends Fragment {

    /** A new fragment of class clazz with the given arguments. */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    /** The argument holding the emotion set type. */
    protected String getTypeKey() {
        return "type";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_grid, container, false);
        int emotionType = getArguments() == null ? EmotionUtils.EMOTION_CLASSIC_TYPE
                : getArguments().getInt(getTypeKey(), EmotionUtils.EMOTION_CLASSIC_TYPE);
        List<String> names = new ArrayList<>();
        List<Integer> images = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : EmotionUtils.getEmojiMap(emotionType).entrySet()) {
            names.add(entry.getKey());
            images.add(entry.getValue());
        }
        GridView gridView = view.findViewById(R.id.gv_emotion);
        gridView.setAdapter(new EmotionGridViewAdapter(getActivity(), names, images));
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotionType));
        return view;
    }
}
