package app.celebration;

import app.celebration.model.cms.KeyValueEntry;
import app.home.ui.Callbacks.ResultCallback;

class ParameterCallback implements ResultCallback<KeyValueEntry> {

    final OvertimeFragment fragment;

    ParameterCallback(OvertimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(KeyValueEntry parameter) {
        // A null entry or an empty value leaves parameterValue unchanged, so it keeps the empty
        // string set in onCreateView.
        if (parameter != null && !parameter.getValue().contentEquals("")) {
            fragment.parameterValue = parameter.getValue();
        }
    }
}
