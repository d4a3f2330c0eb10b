package com.pellavia.yinji.home.moudle;

/**
 * The answer of posting a service package choice.
 */
public class ServicePackageEntity {
}
