package ui;

/** Tells the home screen's pages that the account state was loaded again. */
public final class RefreshEvent {
}
