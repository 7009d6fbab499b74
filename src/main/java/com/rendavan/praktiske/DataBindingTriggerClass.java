package com.rendavan.praktiske;

/**
 * Empty marker class for data binding.
 */
public class DataBindingTriggerClass {

}
