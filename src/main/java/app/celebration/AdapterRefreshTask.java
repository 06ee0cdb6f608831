/*
 * Runnable that copies a ProcedureFilter's filteredItems into its adapter and redraws it, holding
 * searchDisabled true on the adapter's owner meanwhile.
 */
package app.celebration;

class AdapterRefreshTask implements Runnable {

    final InformationCenterFragment.ProcedureFilter owner;

    AdapterRefreshTask(InformationCenterFragment.ProcedureFilter filter) {
        owner = filter;
    }

    @Override
    public void run() {
        owner.adapter.owner.searchDisabled = true;
        owner.adapter.setItems(owner.filteredItems);
        owner.adapter.notifyDataSetChanged();
        owner.adapter.owner.searchDisabled = false;
    }
}
