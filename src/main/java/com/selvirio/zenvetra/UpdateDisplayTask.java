package com.selvirio.zenvetra;

/**
 * Shows usage and earnings on the dashboard. The earnings text is split at its decimal point into
 * the dollars (amount_d) and the cents (amount_c); whole amounts leave the cents blank.
 */
public class UpdateDisplayTask implements Runnable {
    private final MainActivity activity;
    private final String usage;
    private final String earnings;

    public UpdateDisplayTask(MainActivity activity, String usage, String earnings) {
        this.activity = activity;
        this.usage = usage;
        this.earnings = earnings;
    }

    @Override
    public void run() {
        int point = earnings.indexOf('.');
        activity.dataText.setText(usage);
        activity.amountText.setText(point < 0 ? earnings : earnings.substring(0, point));
        activity.cashText.setText(point < 0 ? "" : earnings.substring(point));
    }
}
