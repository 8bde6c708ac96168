/*
 * Holds one person's tax values and moves them through a stream after the base Instrument data.
 * writeData lets Instrument write first, then serializes every field into a memory buffer in a
 * fixed order and writes that buffer's length and bytes. readData mirrors this: Instrument reads
 * first, readBlock pulls the block, and the fields are parsed in the same order from a private
 * stream over those bytes. The two orders must stay identical because nothing in the block names a
 * field. Getters and setters read and write the fields directly, without checks.
 */
package unnamed;

import com.beltavia.app.tool.StreamUtil;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Personal and financial summary values, serialized as a length-prefixed
 * block after the base instrument data.
 */
public class TaxRecord extends Instrument
{
    
    private final static Logger logger = Logger.getLogger(TaxRecord.class.getName());

    private String lastName;
    private String firstName;
    private String street;

    /**
     * Date and Double fields are objects and start null on a new record, since the empty
     * constructor sets nothing. Getters hand out the stored Date object itself, so changing it
     * changes the record.
     */
    private Date fromDate;

    private Date toDate;

    private String city;

    private Double grossIncome;

    private Double netIncome;

    /**
     * The booleans are primitives and start false. Each one is written as a single byte ahead of
     * the Double values that follow it in the stream.
     */
    private boolean hasPartner;
    private Double assetsOne;
    private Double assetsTwo;
    private Double debtsOne;
    private Double debtsTwo;

    private boolean hasChildren;
    private Double pensionOne;
    private Double pensionTwo;

    private boolean isMarried;
    private Double wageOne;
    private Double wageTwo;
    private boolean isRetired;
    private Double capitalGain;

    private boolean isSelfEmployed;
    private Double rentalIncome;

    private boolean hasFarm;
    private Double insuranceOne;
    private Double insuranceTwo;

    private boolean resident;

    @Override
    int getVersion()
    {
		return 2; // instrument version
    }
    
    public TaxRecord()
    {
    }
	
	
	@Override
	protected void writeData( java.io.DataOutputStream dos ) throws IOException
	{
		// Base data goes first, so the stream holds Instrument's bytes followed by this
		// length-prefixed block, and readData depends on the same order.
		super.writeData(dos);
		
        // The block is buffered in memory because its length must be written before its bytes, and
        // that length is only known once every field has been serialized.
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream bdos = new java.io.DataOutputStream(bos);

        // This write order is the wire format. Swapping two lines, or adding a field anywhere but
        // the end, shifts every later value when readData parses the block.
        StreamUtil.writeString(bdos,lastName);
        StreamUtil.writeString(bdos,firstName);
        StreamUtil.writeString(bdos,street);
        StreamUtil.writeDate(bdos,fromDate);
        StreamUtil.writeDate(bdos,toDate);
        StreamUtil.writeString(bdos,city);
        StreamUtil.writeDouble(bdos,grossIncome);
        StreamUtil.writeDouble(bdos,netIncome);
        
		bdos.writeBoolean(hasPartner);
        StreamUtil.writeDouble(bdos,assetsOne);
        StreamUtil.writeDouble(bdos,assetsTwo);
        StreamUtil.writeDouble(bdos,debtsOne);
        StreamUtil.writeDouble(bdos,debtsTwo);            
        
		bdos.writeBoolean(hasChildren);
        StreamUtil.writeDouble(bdos,pensionOne);
        StreamUtil.writeDouble(bdos,pensionTwo);
        
		bdos.writeBoolean(isMarried);
        StreamUtil.writeDouble(bdos,wageOne);
        StreamUtil.writeDouble(bdos,wageTwo);
        
		bdos.writeBoolean(isRetired);
        StreamUtil.writeDouble(bdos,capitalGain);
        
		bdos.writeBoolean(isSelfEmployed);
        StreamUtil.writeDouble(bdos,rentalIncome);
        
		bdos.writeBoolean(hasFarm);
        StreamUtil.writeDouble(bdos,insuranceOne);
        StreamUtil.writeDouble(bdos,insuranceTwo);
		
		bdos.writeBoolean(resident);
        
        // Flush pushes any buffered bytes into bos. Closing a ByteArrayOutputStream has no effect,
        // so toByteArray still returns the full contents afterwards.
        bdos.flush();
        bdos.close();
        bdos = null;            
        byte[] buff = bos.toByteArray();
        // writeInt puts four big-endian bytes before the block, for example 00 00 00 78 for a
        // 120-byte block.
        dos.writeInt(buff.length);
        dos.write(buff);
        // The caller's stream is flushed but not closed, since the caller owns it and may write
        // more after this record.
        dos.flush();
	}
	
	@Override
	protected void readData( java.io.DataInputStream dis ) throws IOException
	{
		super.readData(dis);
		// readInt is evaluated before readBlock runs, so the four length bytes are consumed first.
		// A negative length makes readBlock throw, and a stream that ends early yields fewer bytes
		// than announced.
		byte[] buff = readBlock(dis, dis.readInt());
		// Rebinding dis to a stream over the buffer keeps parsing inside the block. A read past
		// its end fails with EOFException instead of consuming whatever follows in the caller's
		// stream.
		dis = new java.io.DataInputStream(new java.io.ByteArrayInputStream(buff));
		try
		{
			// Fields are assigned one by one, so when a read fails, every field read before it
			// already holds its new value.
			lastName = StreamUtil.readString(dis);
			firstName = StreamUtil.readString(dis);
			street = StreamUtil.readString(dis);
			fromDate = StreamUtil.readDate(dis);
			toDate = StreamUtil.readDate(dis);
			city = StreamUtil.readString(dis);
			grossIncome = StreamUtil.readDouble(dis);
			netIncome = StreamUtil.readDouble(dis);
		
			hasPartner = dis.readBoolean();
			assetsOne = StreamUtil.readDouble(dis);
			assetsTwo = StreamUtil.readDouble(dis);
			debtsOne = StreamUtil.readDouble(dis);
			debtsTwo = StreamUtil.readDouble(dis);
			
			hasChildren = dis.readBoolean();
			pensionOne = StreamUtil.readDouble(dis);
			pensionTwo = StreamUtil.readDouble(dis);

			isMarried = dis.readBoolean();
			wageOne = StreamUtil.readDouble(dis);
			wageTwo = StreamUtil.readDouble(dis);

			isRetired = dis.readBoolean();
			capitalGain = StreamUtil.readDouble(dis);

			isSelfEmployed = dis.readBoolean();
			rentalIncome = StreamUtil.readDouble(dis);
			
			hasFarm = dis.readBoolean();
			insuranceOne = StreamUtil.readDouble(dis);
			insuranceTwo = StreamUtil.readDouble(dis);
			
			resident = dis.readBoolean();
			
		}
		catch (IOException io)
		{
			 // fields missing from a shorter block keep their previous values
		}		
        // dis now refers to the buffer stream, so this close leaves the caller's stream open.
        dis.close();
        dis = null;		
	}	

	/**
	 * Reads up to length bytes and returns them as an array, which is shorter than length only
	 * when the stream ends first.
	 */
	private static byte[] readBlock( java.io.DataInputStream in, int length ) throws IOException
	{
		if (length < 0)
		{
			throw new IOException("Invalid block length: " + length);
		}
		// Initial capacity is capped at 8192, so a large length read from the stream does not
		// allocate that much memory before any bytes arrive. The buffer grows as data comes in.
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.min(length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0)
		{
			// Each pass asks for at most 8192 bytes and never more than remain. For length 20000
			// with full reads that is 8192, 8192, then 3616. Because the requested count is at
			// least 1, read returns at least one byte or -1.
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0)
			{
				break;
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
    
    
    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getStreet()
    {
        return street;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }



    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Double getGrossIncome() {
        return grossIncome;
    }

    public void setGrossIncome(Double grossIncome) {
        this.grossIncome = grossIncome;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    
    public Double getAssetsOne()
    {
        return assetsOne;
    }

    public void setAssetsOne(Double assetsOne)
    {
        this.assetsOne = assetsOne;
    }

    public Double getNetIncome()
    {
        return netIncome;
    }

    public void setNetIncome(Double netIncome)
    {
        this.netIncome = netIncome;
    }

    public Double getAssetsTwo()
    {
        return assetsTwo;
    }

    public void setAssetsTwo(Double assetsTwo)
    {
        this.assetsTwo = assetsTwo;
    }

    public Double getDebtsTwo()
    {
        return debtsTwo;
    }

    public void setDebtsTwo(Double debtsTwo)
    {
        this.debtsTwo = debtsTwo;
    }

    public Double getDebtsOne()
    {
        return debtsOne;
    }

    public void setDebtsOne(Double debtsOne)
    {
        this.debtsOne = debtsOne;
    }

    public Double getPensionOne()
    {
        return pensionOne;
    }

    public void setPensionOne(Double pensionOne)
    {
        this.pensionOne = pensionOne;
    }

    public Double getWageOne()
    {
        return wageOne;
    }

    public void setWageOne(Double wageOne)
    {
        this.wageOne = wageOne;
    }

    public Double getPensionTwo()
    {
        return pensionTwo;
    }

    public void setPensionTwo(Double pensionTwo)
    {
        this.pensionTwo = pensionTwo;
    }

    public Double getWageTwo()
    {
        return wageTwo;
    }

    public void setWageTwo(Double wageTwo)
    {
        this.wageTwo = wageTwo;
    }

    /**
     * Boolean getters are named hasXValue or isXValue. They do not match the JavaBeans isX pattern
     * for the properties their setters imply.
     */
    public boolean hasPartnerValue()
    {
        return hasPartner;
    }

    public void setHasPartner(boolean hasPartner)
    {
        this.hasPartner = hasPartner;
    }

    public boolean hasChildrenValue()
    {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren)
    {
        this.hasChildren = hasChildren;
    }

    public boolean isMarriedValue()
    {
        return isMarried;
    }

    /**
     * Writes the isMarried field. The setter name drops the "is" prefix that the field keeps.
     */
    public void setMarried(boolean married)
    {
        isMarried = married;
    }

    public boolean isRetiredValue()
    {
        return isRetired;
    }

    public void setRetired(boolean retired)
    {
        isRetired = retired;
    }

    public Double getCapitalGain()
    {
        return capitalGain;
    }

    public void setCapitalGain(Double capitalGain)
    {
        this.capitalGain = capitalGain;
    }

    public boolean isSelfEmployedValue()
    {
        return isSelfEmployed;
    }

    public void setSelfEmployed(boolean selfEmployer)
    {
        isSelfEmployed = selfEmployer;
    }

    public Double getRentalIncome()
    {
        return rentalIncome;
    }

    public void setRentalIncome(Double rentalIncome)
    {
        this.rentalIncome = rentalIncome;
    }

    public boolean hasFarmValue()
    {
        return hasFarm;
    }

    public void setHasFarm(boolean hasFarm)
    {
        this.hasFarm = hasFarm;
    }

    public Double getInsuranceOne()
    {
        return insuranceOne;
    }

    public void setInsuranceOne(Double insuranceOne)
    {
        this.insuranceOne = insuranceOne;
    }

    public Double getInsuranceTwo()
    {
        return insuranceTwo;
    }

    public void setInsuranceTwo(Double insuranceTwo)
    {
        this.insuranceTwo = insuranceTwo;
    }

    public boolean isResidentValue()
    {
        return resident;
    }

    public void setResident(boolean resident)
    {
        this.resident = resident;
    }
}
