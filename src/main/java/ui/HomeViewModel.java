package ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Refresh events of the home screen's account state. */
public final class HomeViewModel extends ViewModel {
    private final MutableLiveData<RefreshEvent> events = new MutableLiveData<>();

    public LiveData<RefreshEvent> getLiveData() {
        return events;
    }

    public void post(RefreshEvent event) {
        events.postValue(event);
    }
}
