// Stand-in for the OTA 2003/05 type AirReservationType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/** A booking: itinerary, price, travellers and payment, under its BookingReferenceID. */
public class AirReservationType {
    @XmlElement(name = "AirItinerary")
    private AirItineraryType airItinerary;
    @XmlElement(name = "PriceInfo")
    private BookingPriceInfoType priceInfo;
    @XmlElement(name = "TravelerInfo")
    private TravelerInfoType travelerInfo;
    @XmlElement(name = "Fulfillment")
    private Fulfillment fulfillment;
    /**
     * BookingReferenceID is a single String attribute in this stub, whereas in the OTA schema it
     * is a repeatable element with its own Type and ID attributes.
     */
    @XmlAttribute(name = "BookingReferenceID")
    private String bookingReferenceID;

    public AirItineraryType getAirItinerary() { return airItinerary; }
    public void setAirItinerary(AirItineraryType airItinerary) { this.airItinerary = airItinerary; }
    public BookingPriceInfoType getPriceInfo() { return priceInfo; }
    public void setPriceInfo(BookingPriceInfoType priceInfo) { this.priceInfo = priceInfo; }
    public TravelerInfoType getTravelerInfo() { return travelerInfo; }
    public void setTravelerInfo(TravelerInfoType travelerInfo) { this.travelerInfo = travelerInfo; }
    public Fulfillment getFulfillment() { return fulfillment; }
    public void setFulfillment(Fulfillment fulfillment) { this.fulfillment = fulfillment; }
    public String getBookingReferenceID() { return bookingReferenceID; }
    public void setBookingReferenceID(String bookingReferenceID) { this.bookingReferenceID = bookingReferenceID; }

    public static class Fulfillment {
        @XmlElement(name = "PaymentDetails")
        private PaymentDetails paymentDetails;

        public PaymentDetails getPaymentDetails() { return paymentDetails; }
        public void setPaymentDetails(PaymentDetails paymentDetails) { this.paymentDetails = paymentDetails; }

        public static class PaymentDetails {
            @XmlElement(name = "PaymentDetail")
            private List<PaymentDetailType> paymentDetail;

            public List<PaymentDetailType> getPaymentDetail() {
                if (paymentDetail == null) paymentDetail = new ArrayList<>();
                return paymentDetail;
            }
        }
    }
}
