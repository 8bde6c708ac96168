package com.beltavia.utc.domain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A tax declaration as the deduction services see it: the header with the tax period, and the
 * content with the main form.
 */
public class UtdTaxDeclaration
{
	private final Header header = new Header();
	private final Content content = new Content();

	public Header getHeader()
	{
		return header;
	}

	public Content getContent()
	{
		return content;
	}

	/**
	 * The tax period; <code>null</code> dates stand for the start resp. the end of the tax year.
	 */
	public static class Header
	{
		private Date periodFrom;
		private Date periodTo;

		public Date getPeriodFrom()
		{
			return periodFrom;
		}

		public void setPeriodFrom( final Date periodFrom )
		{
			this.periodFrom = periodFrom;
		}

		public Date getPeriodTo()
		{
			return periodTo;
		}

		public void setPeriodTo( final Date periodTo )
		{
			this.periodTo = periodTo;
		}
	}

	public static class Content
	{
		private final MainForm mainForm = new MainForm();

		public MainForm getMainForm()
		{
			return mainForm;
		}
	}

	public static class MainForm
	{
		private final List<Object> childParentRelations = new ArrayList<>();

		/**
		 * The relations between the children and their parents, one per child.
		 */
		public List<Object> getChildParentRelations()
		{
			return childParentRelations;
		}
	}
}
