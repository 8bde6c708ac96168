/*
 * Deferred task that, when run, makes the search panel of its action's dialog trigger its define
 * step.
 */
package unnamed;

class ReloadResultsRunnable implements Runnable {
            final DefineNewAction owner;

            ReloadResultsRunnable(DefineNewAction owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                owner.dialog.searchCriteriaPanel.triggerDefine();
            }
        }
