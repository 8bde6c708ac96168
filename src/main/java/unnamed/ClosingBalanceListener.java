package unnamed;

import com.beltavia.eventbus.Subscribe;

/**
 * Subscribes to the readOnlyKey field and refreshes the owning panel when it changes.
 */
class ClosingBalanceListener
  extends AbstractSubscriber
{
  private String listenerName = "EndBestandListener";
  final ClosingBalanceWarningPanel owner;
  
  public ClosingBalanceListener(ClosingBalanceWarningPanel paramClosingBalanceWarningPanel, EventBusContext paramEventBusContext)
  {
    super(paramEventBusContext);
    this.owner = paramClosingBalanceWarningPanel;
    register();
  }
  
  @Override
  @Subscribe
  public void onDomainDataChanged(DomainDataChangedEvent paramDomainDataChangedEvent)
  {
    // Only events whose listener name matches the column defined in createColumns trigger a
    // refresh. The match ignores case.
    if (this.listenerName.equalsIgnoreCase(paramDomainDataChangedEvent.getListenerName())) {
      this.owner.refreshVisibility();
    }
  }
  
  @Override
  protected Column[] createColumns()
  {
    ColumnDef localColumnDef = new ColumnDef(this.listenerName);
    localColumnDef.addField(ClosingBalanceWarningPanel.readOnlyKey);
    return new Column[] { localColumnDef };
  }
}
