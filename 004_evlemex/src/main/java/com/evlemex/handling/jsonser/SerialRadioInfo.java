/*
 * Describes one serial radio by its DID, product type, image type and version, set in one
 * constructor call and changeable later through setters; RebootStatusInfoMsg keeps a list of
 * these.
 */
package com.evlemex.handling.jsonser;

public class SerialRadioInfo {
    private String did;
    private String productType;
    private String imageType;
    private String version;

    public SerialRadioInfo(String did, String productType, String imageId, String version) {
        this.did = did;
        this.productType = productType;
        this.imageType = imageId;
        this.version = version;
    }

    public String getDid() {
        return did;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * getImageId and getImageType both read the imageType field, which the constructor fills from
     * its imageId parameter.
     */
    public String getImageId() {
        return imageType;
    }

    public String getVersion() {
        return version;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
