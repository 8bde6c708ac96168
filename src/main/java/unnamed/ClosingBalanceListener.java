/*
 * Subscribes to domain-data change events for a warning panel and asks the panel to recompute its
 * visibility when an event carries this listener's name.
 */
package unnamed;

import com.beltavia.eventbus.Subscribe;

class ClosingBalanceListener
  extends AbstractSubscriber
{
  private String listenerName = "EndBestandListener";
  final ClosingBalanceWarningPanel owner;
  
  public ClosingBalanceListener(ClosingBalanceWarningPanel owner, EventBusContext context)
  {
    super(context);
    this.owner = owner;
    register();
  }
  
  @Override
  @Subscribe
  public void onDomainDataChanged(DomainDataChangedEvent event)
  {
    // Names are compared ignoring case, and events for any other listener name are dropped.
    if (this.listenerName.equalsIgnoreCase(event.getListenerName())) {
      this.owner.refreshVisibility();
    }
  }
  
  @Override
  protected Column[] createColumns()
  {
    ColumnDef column = new ColumnDef(this.listenerName);
    column.addField(ClosingBalanceWarningPanel.readOnlyKey);
    return new Column[] { column };
  }
}
