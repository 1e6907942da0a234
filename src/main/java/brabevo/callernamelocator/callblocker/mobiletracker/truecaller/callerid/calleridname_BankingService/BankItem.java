package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BankingService;

/**
 * One row of the bank table: id, bank name, balance-enquiry number, customer-care number and the
 * name of the bank's drawable.
 */
public class BankItem {
    /**
     * All fields are final, so an item never changes after it is built.
     */
    private final String id, bankName, enquiry, customer, image;

    public BankItem(String id, String bankName, String enquiry, String customer, String image) {
        this.id = id;
        this.bankName = bankName;
        this.enquiry = enquiry;
        this.customer = customer;
        this.image = image;
    }

    public String getBankName() {
        return bankName;
    }

    public String getEnquiry() {
        return enquiry;
    }

    public String getCustomer() {
        return customer;
    }

    public String getImage() {
        // This is a drawable's name, not a resource id. It has to be resolved by name.
        return image;
    }
}
