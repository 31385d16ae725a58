/*
 * Shows one recipe, a ContItem passed through the arguments under the key item. The category, name
 * and steps are always set, and each optional field hides its whole row when it is empty.
 */
package com.lornerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornerix.databinding.FragmentContBinding;
import com.lornerix.model.ContItem;
import com.lornerix.utils.Utils;

public class ContFragment extends BaseFragment<FragmentContBinding> {
    public static ContFragment create(ContItem item) {
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        ContFragment fragment = new ContFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own binding directly instead of through BaseFragment's reflection, so
        // create here needs no binding class.
        binding = FragmentContBinding.inflate(inflater, container, false);
        // Without arguments, the empty layout is still returned.
        if (getArguments() == null) return binding.getRoot();
        ContItem item = getArguments().getParcelable("item");
        binding.categoryTv.setText(item.getCategory());
        binding.nameTv.setText(item.getName());
        binding.stepTv.setText(item.getStep());

        // Hiding the TextView's parent removes its label too, so an empty feature leaves no blank
        // row. The same rule repeats for hint, spice and material.
        if (Utils.isEmpty(item.getFeature())) ((ViewGroup)binding.featureTv.getParent()).setVisibility(View.GONE);
        else binding.featureTv.setText(item.getFeature());
        if (Utils.isEmpty(item.getHint())) ((ViewGroup)binding.hintTv.getParent()).setVisibility(View.GONE);
        else binding.hintTv.setText(item.getHint());
        if (Utils.isEmpty(item.getSpice())) ((ViewGroup)binding.spiceTv.getParent()).setVisibility(View.GONE);
        else binding.spiceTv.setText(item.getSpice());
        if (Utils.isEmpty(item.getMaterial())) ((ViewGroup)binding.materialTv.getParent()).setVisibility(View.GONE);
        else binding.materialTv.setText(item.getMaterial());

        return binding.getRoot();
    }
}
