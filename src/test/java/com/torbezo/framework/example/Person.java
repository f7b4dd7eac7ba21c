/*
 * Bean for the example entity, which the tests store through Hibernate and iBATIS; the id stays
 * null until the store assigns one.
 */
package com.torbezo.framework.example;

/**
 * The example's entity, mapped by Person.hbm.xml.
 */
public class Person {
  private Long id;

  private String name;

  public Person() {
  }

  public Person(String name) {
    this.name = name;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
