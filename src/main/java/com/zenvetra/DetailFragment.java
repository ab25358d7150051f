package com.zenvetra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerListBinding;
import app.imaging.IconOptions;

import com.bumptech.glide.Glide;
import com.selvirio.zenvetra.network.model.Offer;
import com.selvirio.zenvetra.network.model.Reward;

import java.util.ArrayList;

/**
 * Offer detail dialog: the offer's icon, name, category, description and rewards; the close button
 * dismisses it, the action opens the offer's link.
 */
public final class DetailFragment extends DialogFragment {
    static int INITIAL_STATE;

    SharedPreferences preferences;

    RecyclerListBinding binding;

    public static DetailFragment newInstance(Offer offer) {
        Bundle arguments = new Bundle();
        arguments.putString("name", offer.getName());
        arguments.putString("category", offer.getCategory());
        arguments.putString("description", offer.getDescription());
        arguments.putString("icon", offer.getIcon());
        // The action reads the link under this hidden key.
        arguments.putString(WindowInsetsControllerCompat$1.valueOf(149, ""), offer.getUrl());
        arguments.putParcelableArrayList("rewards",
                offer.getRewards() == null ? new ArrayList<Reward>() : offer.getRewards());
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = common.PrefsFactory.getPreferences(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        binding = RecyclerListBinding.inflate(inflater, container);
        binding.titleText.setText(arguments.getString("name"));
        binding.subtitleText.setText(arguments.getString("category"));
        binding.captionText.setText(arguments.getString("description"));
        Glide.with(this).load(arguments.getString("icon")).centerCrop().apply(new IconOptions())
                .into(binding.iconImage);
        ArrayList<Reward> rewards = arguments.getParcelableArrayList("rewards");
        binding.emptyText.setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listView.setAdapter(new RewardAdapter(rewards));
        binding.listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListHeightMeasurer(this, rewards));
        binding.backButton.setOnClickListener(new ClickDispatcher(1, this));
        binding.actionButton.setOnClickListener(new OnboardingClickDispatcher(1, this));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The offer's rewards, one row each: name and payout. */
    static final class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Reward> rewards;

        RewardAdapter(ArrayList<Reward> rewards) {
            this.rewards = rewards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reward, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Reward reward = rewards.get(position);
            ((TextView) holder.itemView.findViewById(R.id.reward_name)).setText(reward.getName());
            ((TextView) holder.itemView.findViewById(R.id.reward_payout)).setText(holder.itemView
                    .getContext().getString(R.string.offer_reward_payout, reward.getPayout()));
        }

        @Override
        public int getItemCount() {
            return rewards.size();
        }
    }
}
