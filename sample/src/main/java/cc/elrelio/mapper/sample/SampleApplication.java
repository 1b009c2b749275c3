/*
 * Starts the Spring Boot application, inserts a user for each command-line argument through
 * UserMapper, and prints every stored user with its id and create and update dates. The context is
 * closed when main returns, so the program exits after printing.
 */
package cc.elrelio.mapper.sample;

import cc.elrelio.mapper.sample.domain.User;
import cc.elrelio.mapper.sample.mapper.UserMapper;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Inserts a user for each name given, then prints every user.
 */
@SpringBootApplication
public class SampleApplication {

    public static void main(String[] args) {
        // Try-with-resources closes the context, which also lets tests call main repeatedly.
        try (ConfigurableApplicationContext context = SpringApplication.run(SampleApplication.class, args)) {
            UserMapper userMapper = context.getBean(UserMapper.class);
            for (String name : args) {
                User user = new User();
                user.setName(name);
                userMapper.insert(user);
            }
            // findAll also returns rows stored earlier, not only the ones just inserted.
            for (User user : userMapper.findAll()) {
                System.out.println(user.getId() + " " + user.getName() + " created " + user.getCreateDate()
                        + " updated " + user.getUpdateDate());
            }
        }
    }
}
