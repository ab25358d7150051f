package com.selvirio.zenvetra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** One step of the splash screen's welcome wizard; the step (1 to 3) picks its layout. */
public class WizardStepFragment extends Fragment {
    private static final int[] LAYOUTS = {R.layout.wizard_step_1, R.layout.wizard_step_2, R.layout.wizard_step_3};

    public WizardStepFragment() {
        this(1);
    }

    public WizardStepFragment(int step) {
        // Kept in the arguments so that a recreated fragment shows the same step.
        Bundle args = new Bundle();
        args.putInt("step", step);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUTS[requireArguments().getInt("step") - 1], container, false);
    }
}
