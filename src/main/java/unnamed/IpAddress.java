/*
 * String attribute type with one shared instance built from the IP attribute kind's value.
 */
package unnamed;

public final class IpAddress extends StringAttribute {

    public final static IpAddress IP = new IpAddress(AttributeKind.IP.value());
    
    public IpAddress(String data) {
        super(data);
    }
}
