<?xml version="1.0" encoding="UTF-8"?>
<!-- Copies an outgoing OTA request and adds xsi:schemaLocation naming the schema of its root element. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
    <xsl:template match="/*">
        <xsl:copy>
            <xsl:attribute name="xsi:schemaLocation">
                <xsl:value-of select="concat(namespace-uri(), ' ', local-name(), '.xsd')"/>
            </xsl:attribute>
            <xsl:apply-templates select="@*[not(local-name() = 'schemaLocation')]|node()"/>
        </xsl:copy>
    </xsl:template>
    <xsl:template match="@*|node()">
        <xsl:copy>
            <xsl:apply-templates select="@*|node()"/>
        </xsl:copy>
    </xsl:template>
</xsl:stylesheet>
