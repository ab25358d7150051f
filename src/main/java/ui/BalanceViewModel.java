package ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvetra.StringPair;

/** The shared volume and balance last shown by the home screen (size, balance). */
public final class BalanceViewModel extends ViewModel {
    private final MutableLiveData<StringPair> balance = new MutableLiveData<>();

    public LiveData<StringPair> getLiveData() {
        return balance;
    }

    public void setBalance(StringPair value) {
        balance.setValue(value);
    }
}
