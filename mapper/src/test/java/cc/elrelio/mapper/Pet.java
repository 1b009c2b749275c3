/*
 * Test entity for the pet table, with id as its primary key and nickName stored in the nick_name
 * column. toString joins name, age and nickName with slashes and prints null for any unset value.
 * It leaves out id, so expectations do not depend on generated keys.
 */
package cc.elrelio.mapper;

/**
 * The test entity, table pet.
 */
public class Pet {

    private Long id;
    private String name;
    private Integer age;
    private String nickName;

    public Pet() {
    }

    /**
     * id stays null here; tests call setId when a change must target an existing row.
     */
    public Pet(String name, Integer age, String nickName) {
        this.name = name;
        this.age = age;
        this.nickName = nickName;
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return name + "/" + age + "/" + nickName;
    }
}
