package ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvetra.OnboardingFlags;

/** The consent state the home screen read from the preferences. */
public final class ConsentViewModel extends ViewModel {
    private final MutableLiveData<OnboardingFlags> state = new MutableLiveData<>();

    public LiveData<OnboardingFlags> getLiveData() {
        return state;
    }

    public void setState(OnboardingFlags value) {
        state.setValue(value);
    }
}
