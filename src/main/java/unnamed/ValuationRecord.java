/*
 * Holds a dated valuation with amount, rate, sum, total and an active flag, serialized after its
 * base record's fields. writeFields and readFields must stay in step. The base fields come first,
 * then an int length, then a block with the six fields in a fixed order: date, amount, active,
 * rate, sum, total. The length prefix lets readFields take exactly its own block from the stream
 * before decoding it.
 */
package unnamed;

import com.beltavia.app.tool.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class ValuationRecord extends RecordBase {

    private Date date;
    private Double amount;
    private boolean active;
    private Double rate;
    private Double sum;
    private Double total;

    public ValuationRecord() {
        super();
    }

    @Override
    public int getTypeId() {
        return 101;
    }

    @Override
    protected void writeFields(DataOutputStream dos) throws IOException {
        super.writeFields(dos);
        // The fields go to a separate buffer first so that the block length is known before the
        // block is written.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream oos = new DataOutputStream(baos);
        StreamUtil.writeDate(oos, date);
        StreamUtil.writeDouble(oos, amount);
        oos.writeBoolean(active);
        StreamUtil.writeDouble(oos, rate);
        StreamUtil.writeDouble(oos, sum);
        StreamUtil.writeDouble(oos, total);
        oos.flush();
        oos.close();
        oos = null;
        byte[] bytes = baos.toByteArray();
        // The length must come before the bytes, since readFields reads it with readInt before
        // calling readBlock.
        dos.writeInt(bytes.length);
        dos.write(bytes);
        dos.flush();
    }

    @Override
    protected void readFields(DataInputStream in) throws IOException {
        super.readFields(in);
        // Decoding reads from the copied block, so it cannot consume bytes past this record's
        // block.
        byte[] bytes = readBlock(in, in.readInt());
        DataInputStream ois = new DataInputStream(new ByteArrayInputStream(bytes));
        try {
            date = StreamUtil.readDate(ois);
            amount = StreamUtil.readDouble(ois);
            active = ois.readBoolean();
            rate = StreamUtil.readDouble(ois);
            sum = StreamUtil.readDouble(ois);
            total = StreamUtil.readDouble(ois);
        } catch (IOException e) {
        }
        ois.close();
        ois = null;
    }

    /**
     * Reads up to length bytes in chunks of at most 8192; a negative length throws, and end of
     * stream stops early and returns the shorter array. The initial buffer is capped at 8192, so a
     * large declared length is not allocated up front.
     */
    private static byte[] readBlock(DataInputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid record length: " + length);
        }
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                break;
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isActive() {
        return active;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getSum() {
        return sum;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

}
